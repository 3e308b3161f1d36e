/*
 * Lets the user put a picture on each of the two sides of a video-call screen, and tints the call
 * controls white. initData sends clicks on the two select prompts and the end-call button to
 * CallVideoClickListener objects. The static helpers setPickTarget and openImagePicker let code
 * that holds the activity choose a side and then launch the system document picker. The picked
 * result comes back through onActivityResult, which reads pickTarget to choose which prompt to
 * hide and which ImageView gets the picture; loadImage then fetches it with Glide. pickTarget is
 * the only state shared between picking and receiving, so set it before the picker opens, or its
 * current value (2 at first) applies.
 */
package com.welverel.chatfake.text.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.ids.ViewIds;
import app.status.view.AvatarImageTarget;
import app.theme.AppTheme;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.BaseActivity;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CallVideoActivity extends BaseActivity implements View.OnClickListener {
   // 2 picks the picture for "me", any other value the picture for "you"
   public int pickTarget = 2;

   /**
    * Maps view ids to the views found by findCachedViewById; it is created lazily on the first
    * lookup.
    */
   public HashMap viewCache;

   /**
    * Returns the view for viewId, calling findViewById only on the first request for each id. A
    * null result is stored too, but get then returns null again, so the lookup repeats on every
    * later call until the view exists. Keys are autoboxed ints.
    */
   public View findCachedViewById(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_call_video;
   }

   @Override
   public void initViews() {
   }

   /**
    * Clicks on the "you" prompt, the "me" prompt and the end-call button go to separate listener
    * objects, told apart by the codes 0, 1 and 2, not to this activity's onClick.
    */
   @Override
   public void initData() {
      ((LinearLayout)this.findCachedViewById(ViewIds.linear_select_you)).setOnClickListener(new CallVideoClickListener(0, this));
      ((LinearLayout)this.findCachedViewById(ViewIds.linear_select_me)).setOnClickListener(new CallVideoClickListener(1, this));
      ((ImageView)this.findCachedViewById(ViewIds.img_tab_video_end_call)).setOnClickListener(new CallVideoClickListener(2, this));
   }

   /**
    * Gathers the eight call-screen icons and tints them all white in one call. Each lookup is
    * checked, so a view missing from the layout throws here, naming its id, instead of failing
    * later inside the tint.
    */
   @Override
   public void setupListeners() {
      ImageView[] views = new ImageView[8];
      ImageView messageCallView = (ImageView)this.findCachedViewById(ViewIds.img_tab_message_call);
      Intrinsics.checkExpressionValueIsNotNull(messageCallView, "img_tab_message_call");
      views[0] = messageCallView;
      ImageView cameraCallView = (ImageView)this.findCachedViewById(ViewIds.img_tab_camera_call);
      Intrinsics.checkExpressionValueIsNotNull(cameraCallView, "img_tab_camera_call");
      views[1] = cameraCallView;
      ImageView addPictureYouView = (ImageView)this.findCachedViewById(ViewIds.img_add_picture_you);
      Intrinsics.checkExpressionValueIsNotNull(addPictureYouView, "img_add_picture_you");
      views[2] = addPictureYouView;
      ImageView addPictureMeView = (ImageView)this.findCachedViewById(ViewIds.img_add_picture_me);
      Intrinsics.checkExpressionValueIsNotNull(addPictureMeView, "img_add_picture_me");
      views[3] = addPictureMeView;
      ImageView videoCallView = (ImageView)this.findCachedViewById(ViewIds.img_video_call);
      Intrinsics.checkExpressionValueIsNotNull(videoCallView, "img_video_call");
      views[4] = videoCallView;
      ImageView addCallView = (ImageView)this.findCachedViewById(ViewIds.img_tab_add_call);
      Intrinsics.checkExpressionValueIsNotNull(addCallView, "img_tab_add_call");
      views[5] = addCallView;
      ImageView micCallView = (ImageView)this.findCachedViewById(ViewIds.img_tab_mic_call);
      Intrinsics.checkExpressionValueIsNotNull(micCallView, "img_tab_mic_call");
      views[6] = micCallView;
      ImageView endCallView = (ImageView)this.findCachedViewById(ViewIds.img_tab_video_end_call);
      Intrinsics.checkExpressionValueIsNotNull(endCallView, "img_tab_video_end_call");
      views[7] = endCallView;
      AppTheme.Companion.setImageTint(Color.WHITE, views);
   }

   @Override
   public void initToolbar() {
   }

   @Override
   public void releaseResources() {
   }

   @Override
   public void showMessage(String message) {
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 5678 must match the request code in openImagePicker;
      // cancelled or other results are ignored.
      if (resultCode == Activity.RESULT_OK && requestCode == 5678) {
         String uri;
         LinearLayout selectLayout;
         ImageView targetView;
         // With no intent data there is nothing to show, so the result is dropped silently.
         if (data != null) {
            Uri pickedUri = data.getData();
            // A RESULT_OK reply that carries no URI throws a NullPointerException instead of
            // loading nothing.
            if (pickedUri == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            // The prompt for the chosen side is removed once its picture is set.
            if (this.pickTarget == 2) {
               selectLayout = (LinearLayout)this.findCachedViewById(ViewIds.linear_select_me);
               Intrinsics.checkExpressionValueIsNotNull(selectLayout, "linear_select_me");
               selectLayout.setVisibility(View.GONE);
               uri = pickedUri.toString();
               Intrinsics.checkExpressionValueIsNotNull(uri, "uri.toString()");
               targetView = (ImageView)this.findCachedViewById(ViewIds.img_me);
               Intrinsics.checkExpressionValueIsNotNull(targetView, "img_me");
               this.loadImage(uri, targetView);
            } else {
               selectLayout = (LinearLayout)this.findCachedViewById(ViewIds.linear_select_you);
               Intrinsics.checkExpressionValueIsNotNull(selectLayout, "linear_select_you");
               selectLayout.setVisibility(View.GONE);
               uri = pickedUri.toString();
               Intrinsics.checkExpressionValueIsNotNull(uri, "uri.toString()");
               targetView = (ImageView)this.findCachedViewById(ViewIds.img_you);
               Intrinsics.checkExpressionValueIsNotNull(targetView, "img_you");
               this.loadImage(uri, targetView);
            }
         }
      }

   }

   /**
    * Empty, because the clickable views get their own listeners in initData.
    */
   @Override
   public void onClick(View v) {
   }

   /**
    * Asks for any image type through ACTION_OPEN_DOCUMENT, limited to openable content and wrapped
    * in a chooser titled "Select image". The reply arrives in onActivityResult under code 5678.
    * Any exception from starting it, such as no activity being able to handle the intent, is only
    * printed, and the screen stays as it was.
    */
   public final void openImagePicker() {
      try {
         Intent intent = new Intent();
         intent.setType("image/*");
         intent.addCategory(Intent.CATEGORY_OPENABLE);
         intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
         this.startActivityForResult(Intent.createChooser(intent, "Select image"), 5678);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Parses imagePath back into a Uri and loads it as a bitmap into targetImageView through
    * AvatarImageTarget. Glide's disk cache and memory cache are both bypassed, so each call
    * decodes the image afresh. The avatar drawable shows until the bitmap arrives.
    */
   public final void loadImage(String imagePath, ImageView targetImageView) {
      BitmapTypeRequest<Uri> request = Glide.with(this).load(Uri.parse(imagePath)).asBitmap();
      request.diskCacheStrategy(DiskCacheStrategy.NONE);
      request.skipMemoryCache(true);
      // The file's modification time keys the cached image
      request.signature(new StringSignature(String.valueOf((new File(imagePath)).lastModified())));
      request.placeholder(R.drawable.ic_avatar_men);
      request.into(new AvatarImageTarget(targetImageView));
   }

   /**
    * Static entry to the instance picker, for callers that hold only the activity reference.
    */
   public static final void openImagePicker(CallVideoActivity activity) {
      activity.openImagePicker();
   }

   /**
    * Sets which side the next picked image goes to, using the same codes pickTarget documents.
    */
   public static final void setPickTarget(CallVideoActivity activity, int pickTarget) {
      activity.pickTarget = pickTarget;
   }
}
