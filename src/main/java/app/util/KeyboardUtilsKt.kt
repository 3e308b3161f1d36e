@file:JvmName("KeyboardUtilsKt")

package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * This method used to hide keyboard from activity
 *
 * @param activity
 */
fun hideKeyboard(activity: Activity): Boolean {
    // With no focused view there is no window token to hide from, so this returns false without
    // calling the input method service.
    val view = activity.currentFocus
    return if (view != null) {
        val imm = activity
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    } else {
        false
    }
}

/**
 * This method used to hide keyboard from view
 *
 * @param context
 * @param view
 */
fun hideKeyboard(context: Context,view: View){
    // The view only supplies its window token. It need not hold focus, but it must be attached, or
    // the token is null.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun showKeyboard(editText: EditText,context: Context){
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT)
}
