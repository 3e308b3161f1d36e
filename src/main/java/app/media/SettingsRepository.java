/*
 * Exposes the gallery image load and the settings list build as RxJava Singles. Each wraps a
 * Callable task, runs it on the io scheduler and delivers the result on the Android main thread.
 * Nothing runs until something subscribes. buildSettingItems is the synchronous step that
 * SettingsLoadTask calls on the io thread.
 */
package app.media;

import android.content.Context;

import app.chat.model.ChatItem;
import app.chat.model.GalleryModel;
import app.theme.AppTheme;

import com.welverel.chatfake.text.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 非同期用のヘルパー関数を提供します。
 * RXJavaを利用する。
 * **/
public final class SettingsRepository {

    /**
     * 非同期でギャラリーの画像を読み込みます。
     * **/
    public final Single<ArrayList<GalleryModel>> loadImagesAsync(Context context) {
        // A null context throws before any Single is built, so the error reaches the caller
        // directly rather than through onError.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        ImageLoadTask<ArrayList<GalleryModel>> imageLoadTask = new ImageLoadTask<>(context);
        Single<ArrayList<GalleryModel>> single = Single.fromCallable(imageLoadTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { Lo\u2026dSchedulers.mainThread())");
        return single;
    }


    public final Single<ArrayList<ChatItem>> loadSettingsAsync(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        SettingsLoadTask<ArrayList<ChatItem>> settingsLoadTask = new SettingsLoadTask<>(this, context);
        Single<ArrayList<ChatItem>> single = Single.fromCallable(settingsLoadTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { ge\u2026dSchedulers.mainThread())");
        return single;
    }



    /**
     * The current app settings.
     * @param context 文字列リソースを取得するコンテキスト
     * @return アイテムの設定のリスト
     */
    public final ArrayList<ChatItem> buildSettingItems(Context context) {
        // Returns a new list on each call, in a fixed order: dark mode, bubble colour, feedback,
        // rate, privacy policy.
        ArrayList<ChatItem> arrayList = new ArrayList<>();
        // Only the LIGHT theme gives false. DARK and any other theme value give true, so the dark
        // mode switch shows as on unless light is chosen.
        boolean darkModeOn = AppTheme.Companion
                .getTheme() == AppTheme.Theme.DARK ? true :
                    AppTheme.Companion.getTheme() != AppTheme.Theme.LIGHT;
        String darkModeTitle = context.getResources().getString(R.string.dark_mode);
        // Only the dark mode item carries a live toggle value; the others pass false.
        arrayList.add(new ChatItem("id_dark_mode", darkModeTitle, "ic_dark_mode", 1, darkModeOn));
        String bubbleTitle = context.getResources().getString(R.string.bubble_color);
        arrayList.add(new ChatItem("id_bubble", bubbleTitle, "bubble", 2, false));
        String feedbackTitle = context.getResources().getString(R.string.feed_back);
        arrayList.add(new ChatItem("id_feed_back", feedbackTitle, "feedback", 0, false));
        String rateTitle = context.getResources().getString(R.string.rate);
        arrayList.add(new ChatItem("id_rate", rateTitle, "rate", 0, false));
        String policyTitle = context.getResources().getString(R.string.privacy_policy);
        arrayList.add(new ChatItem("id_policy", policyTitle, "policy", 0, false));
        return arrayList;
    }
}
