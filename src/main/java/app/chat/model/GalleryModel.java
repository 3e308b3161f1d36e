/*
 * Value object that pairs a photo location with a selection flag. Equality, the hash code and the
 * text form are all based on both fields, so two instances with the same uri and the same flag are
 * equal.
 */
package app.chat.model;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryModel {
	public String uriPhoto;
	public boolean isSelected;

	/**
	 * Mask 3 defaults both fields: the uri is null and the item is not selected.
	 */
	public GalleryModel() {
		this(null, false, 3);
	}

	// Each set bit in mask replaces that argument with its default.
	public GalleryModel(String uriPhoto, boolean isSelected, int mask) {
		this.uriPhoto = (mask & 1) != 0 ? null : uriPhoto;
		this.isSelected = (mask & 2) != 0 ? false : isSelected;
	}
	public final String getUriPhoto() {
		return this.uriPhoto;
	}

	@Override
	public boolean equals(Object other) {
		// The same reference short-circuits to true; otherwise the uri (compared null-safely) and
		// the flag must both match.
		if (this != other) {
			if (other instanceof GalleryModel) {
				GalleryModel model = (GalleryModel) other;
				if (Intrinsics.areEqual(this.uriPhoto, model.uriPhoto)) {
					boolean selected = this.isSelected;
					if (selected == model.isSelected) {
						return true;
					}
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		String uri = this.uriPhoto;
		// Example: uri "a" hashes to 97, and 97 * 31 = 3007, plus 1 when selected gives 3008; a
		// null uri contributes 0.
		int result = (uri != null ? uri.hashCode() : 0) * 31;
		boolean selected = this.isSelected;
		return result + (selected ? 1 : 0);
	}

	@Override
	public String toString() {
		return "GalleryModel(uriPhoto=" + this.uriPhoto + ", isSelected=" + this.isSelected + ")";
	}

}
