/*
 * Image view that is always as tall as it is wide. onMeasure takes the width from its spec and
 * uses it for the height as well, ignoring the drawable's own size and the height spec.
 */
package com.welverel.chatfake.text.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SquareImageView extends AppCompatImageView {
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // getDefaultSize with 0 gives the spec's size for EXACTLY or AT_MOST and 0 for UNSPECIFIED.
      // A width of at most 300 therefore gives a 300 by 300 view, and an unspecified width
      // collapses it to 0 by 0.
      this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
      // The height follows the measured width
      int squareSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY);
      this.setMeasuredDimension(MeasureSpec.getSize(squareSpec), MeasureSpec.getSize(squareSpec));
   }

   public SquareImageView(Context context) {
      // No attributes and no default style.
      super(context, null, 0);
      if (context == null) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         throw null;
      }
   }

   public SquareImageView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      if (context == null) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         throw null;
      }
      if (attrs == null) {
         Intrinsics.checkParameterIsNotNull(attrs, "attrs");
         throw null;
      }
   }

   public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      if (context == null) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         throw null;
      }
      if (attrs == null) {
         Intrinsics.checkParameterIsNotNull(attrs, "attrs");
         throw null;
      }
   }
}
