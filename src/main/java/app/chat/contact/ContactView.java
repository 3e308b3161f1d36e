/*
 * View contract for the contacts screen, adding nothing to BaseView.
 */
package app.chat.contact;

import app.chat.BaseView;

public interface ContactView extends BaseView {

}
