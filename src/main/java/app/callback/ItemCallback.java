package app.callback;

import app.chat.model.ContactModel;

/**
 * コンタクトに対するユーザーの選択を受け入れるコールバック
 * */
public interface ItemCallback {

    /**
     * 選択された項目を通知します。
     * @param contactModel アイテムの情報を含むcontactModel
     * @param position リストのインデックス
     */
    void onItemSelected(ContactModel contactModel, int position);
}
