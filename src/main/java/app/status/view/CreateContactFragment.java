/*
 * Runs the screen for creating or editing a contact: it fills a name field, an
 * online/offline/custom status choice and an avatar from the given contact, and lets the user pick
 * a new avatar. The base fragment's lifecycle hooks create the presenter, attach listeners, apply
 * the theme and fill the fields. Picking an avatar takes two activity results in turn: the
 * document picker's result starts a square crop, and the crop's result is stored and shown.
 * Listeners created here reach the form state through the static helpers, and views are found
 * through a per-fragment cache that is emptied when the view goes away.
 */
package app.status.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCropActivity;

import app.ui.ids.ViewIds;
import app.chat.model.ContactModel;
import app.storage.StoragePaths;
import app.theme.AppTheme;
import app.chat.BaseFragment;

import java.io.File;
import java.util.HashMap;

/**
 * The View class that displays information about [ContactModel], allows creating new [ContactModel] and editing
 */
public final class CreateContactFragment extends BaseFragment implements View.OnClickListener,
      StatusView {
  /**
   * Form state for the status choice; initViews sets it from the contact, and the status listeners
   * change it through the static helpers.
   */
  public boolean online = true;
  public String customStatus = "";
  /**
   * Avatar location as a URI string: copied from the contact in initViews, then replaced by the
   * cropped file's URI after a crop.
   */
  public String photoUri;
  public ContactModel contact;
  /**
   * Starts true, so a fragment built directly rather than through newInstance is treated as
   * creating a new contact.
   */
  public boolean isNew = true;
  public StatusPresenter presenter;
  /**
   * Built lazily by findCachedView and emptied in onDestroyView and releaseResources, so views
   * from a destroyed layout are not handed out again.
   */
  public HashMap<Integer, View> viewCache;

  public static CreateContactFragment newInstance(ContactModel contact, boolean isNew) {
    CreateContactFragment createContactFragment = new CreateContactFragment();
    createContactFragment.contact = contact;
    createContactFragment.isNew = isNew;
    return createContactFragment;
  }

  @Override
  public void prepareView() {
    // The presenter must exist before pickImage runs, because pickImage asks it for the storage
    // permission check; cleanupViews detaches it again.
    presenter = new StatusPresenter();
    presenter.view = this;
  }

  public void pickImage() {
    try {
      // The picker opens only when the permission check returns true; otherwise nothing happens
      // and no result arrives.
      if (presenter.checkStoragePermission(getBaseActivity())) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        // Request code 291 marks the picker's result in onActivityResult; any exception while
        // launching is printed and ignored.
        startActivityForResult(Intent.createChooser(intent, "Select image"), 291, null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled results are ignored for both request codes, so the current photoUri and avatar
    // stay unchanged.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 291) {
        if (data != null) {
          Uri sourceUri = data.getData();
          File dirPath = new File(StoragePaths.getContactDir());
          if (!dirPath.exists()) {
            dirPath.mkdirs();
          }
          // A millisecond timestamp gives each crop its own file name in the contact directory, so
          // earlier avatar files are not overwritten.
          String destinationFileName = System.currentTimeMillis() + ".png";
          Uri destinationUri = Uri.fromFile(new File(dirPath, destinationFileName));

          // crop the picked image to a square avatar
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
          bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
          // A 1:1 aspect ratio with a maximum of 200 by 200 pixels means a 1000 by 600 pick ends
          // as a square no larger than 200 pixels a side.
          bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1f);
          bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1f);
          bundle.putInt("com.yalantis.ucrop.MaxSizeX", 200);
          bundle.putInt("com.yalantis.ucrop.MaxSizeY", 200);
          intent.setClass(this.getBaseActivity(), UCropActivity.class);
          intent.putExtras(bundle);
          // Request code 69 brings the crop result back into this same method through the else-if
          // branch below.
          startActivityForResult(intent, 69, null);
        }
      } else if (requestCode == 69) {
        // The crop activity returns its output under the same OutputUri key that was passed in.
        Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        if (resultUri != null) {
          // Only a non-null result replaces photoUri, so the previous avatar stays if no output
          // URI comes back.
          photoUri = resultUri.toString();
          loadAvatar(resultUri.toString(), (RoundedImageView) findCachedView(
                ViewIds.img_avatar_select));
        }
      }
    }
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void initData(Bundle savedInstanceState) {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Static accessors for this fragment's state.
   */
  public static BaseActivity accessBaseActivity(CreateContactFragment fragment) {
    return fragment.getBaseActivity();
  }

  public static void accessSetCustomStatus(CreateContactFragment fragment, String customStatus) {
    fragment.customStatus = customStatus;
  }

  public static void accessSetOnline(CreateContactFragment fragment, boolean online) {
    fragment.online = online;
  }

  public static String accessPhotoUri(CreateContactFragment fragment) {
    return fragment.photoUri;
  }

  public static String accessCustomStatus(CreateContactFragment fragment) {
    return fragment.customStatus;
  }

  public static boolean accessOnline(CreateContactFragment fragment) {
    return fragment.online;
  }

  public static boolean accessIsNew(CreateContactFragment fragment) {
    return fragment.isNew;
  }

  public static void accessPickImage(CreateContactFragment fragment) {
    fragment.pickImage();
  }

  /**
   * Looks up a view of this fragment by id, caching the result.
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void releaseResources() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Override for set view
   */
  @Override
  public int getLayoutId() {
    return R.layout.fragment_create_contact;
  }

  /**
   * Set all your listeners here
   */
  @Override
  public void setupListeners() {
    ((RelativeLayout) findCachedView(ViewIds.relative_select_photo)).setOnClickListener(new StatusSaveClickListener(0, this));
    ((ImageView) findCachedView(ViewIds.img_back_contact)).setOnClickListener(new StatusSaveClickListener(1, this));
    ((RadioGroup) findCachedView(ViewIds.radio_group)).setOnCheckedChangeListener(new StatusRadioChangeListener(this));
    ((TextView) findCachedView(ViewIds.txt_save_contact)).setOnClickListener(new StatusSaveClickListener(2, this));
  }

  /**
   * Use this function to binding view.
   */
  @Override
  public void bindViews() {
    AppTheme.Theme theme = AppTheme.Companion.getTheme();
    // The shadow view is hidden only in the dark theme and shown for every other theme value.
    if (theme == AppTheme.Theme.DARK) {
      findCachedView(ViewIds.view_shadow_create_contact).setVisibility(View.GONE);
    } else {
      findCachedView(ViewIds.view_shadow_create_contact).setVisibility(View.VISIBLE);
    }
    AppTheme.Companion.setImageTint(AppTheme.Companion.getTextColor()
          , (ImageView) findCachedView(ViewIds.img_back_contact),
          (ImageView) findCachedView(ViewIds.img_photo_select));
  }

  /**
   * Your custom views functions to binding
   */
  @Override
  public void initViews() {
    try {
      // Without a contact, the form defaults to online with no custom status.
      if (contact != null) {
        photoUri = contact.getPhotoUri();
        ((EditText) findCachedView(ViewIds.et_name)).setText(contact.getName());

        if (contact.isOnline()) {
          online = true;
          customStatus = "";
          ((RadioGroup) findCachedView(ViewIds.radio_group)).check(
                ((RadioButton) findCachedView(ViewIds.rb_online)).getId());
        } else {
          // An offline contact with a null or empty time text is shown as plain offline. A
          // non-empty time text selects the custom option, shows its input field and copies the
          // text into both customStatus and the edit field.
          if (contact.getTimeOnline() == null || contact.getTimeOnline().isEmpty()) {
            online = false;
            customStatus = "";
            ((RadioGroup) findCachedView(ViewIds.radio_group)).check(
                  ((RadioButton) findCachedView(ViewIds.rb_offline)).getId());
          } else {
            online = false;
            ((TextInputLayout) findCachedView(ViewIds.txt_input_custom_online)).setVisibility(
                  View.VISIBLE);
            ((RadioGroup) findCachedView(ViewIds.radio_group)).check(
                  ((RadioButton) findCachedView(ViewIds.rb_custom)).getId());
            customStatus = String.valueOf(contact.getTimeOnline());
            ((EditText) findCachedView(ViewIds.edt_custom_status_online)).setText(
                  contact.getTimeOnline());
          }
        }
      } else {
        customStatus = "";
        online = true;
        ((RadioGroup) findCachedView(ViewIds.radio_group)).check(
              ((RadioButton) findCachedView(ViewIds.rb_online)).getId());
      }
      if (contact != null) {
        String avatarUri = contact.getPhotoUri();
        // The avatar loads only when the contact has a photo URI; otherwise the select-photo icon
        // stays visible.
        if (avatarUri != null) {
          loadAvatar(avatarUri, (RoundedImageView) findCachedView(ViewIds.img_avatar_select));
        }
      }
    } catch (Exception e) {
      // Any exception while filling the form is printed, which can leave the form only partly
      // filled.
      e.printStackTrace();
    }
  }

  @Override
  public void cleanupViews() {
    if (presenter != null) {
      presenter.detach();
    }
  }

  public void loadAvatar(String avatarUri, ImageView imgAvatar) {
    ((ImageView) findCachedView(ViewIds.img_photo_select)).setVisibility(View.GONE);
    BitmapTypeRequest<Uri> request =
          Glide.with(getBaseActivity()).load(Uri.parse(avatarUri)).asBitmap();
    // Skipping both disk and memory caches makes Glide decode the file again on every call, so a
    // new crop shows at once.
    request.diskCacheStrategy(DiskCacheStrategy.NONE);
    request.skipMemoryCache(true);
    // The file's last-modified time is attached to the request as a string, so a file rewritten at
    // the same path gives a different value. A file: URI and a plain path both name the file.
    File fileImage = new File(Uri.parse(avatarUri).getPath());
    request.signature(new StringSignature(
          String.valueOf(fileImage.lastModified())));
    request.placeholder(R.drawable.ic_avatar_men);

    // Glide shows the placeholder until the bitmap is ready, then hands the bitmap to the target
    // wrapping the given view.
    request.into(new AvatarImageTarget(imgAvatar));
  }
}
