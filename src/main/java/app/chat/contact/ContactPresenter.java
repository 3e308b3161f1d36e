/*
 * Presenter for the contacts screen, typed to ContactView, with all behavior inherited.
 */
package app.chat.contact;

import app.chat.BasePresenter;

public final class ContactPresenter extends BasePresenter<ContactView> {

}
