/*
 * Gives fragments a fixed lifecycle template in which inflation, view setup and teardown each call
 * abstract hooks in a set order, and subclasses supply those hooks.
 */
package app.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.welverel.chatfake.text.ui.BaseActivity

abstract class BaseFragment : Fragment(), BaseView {

    override fun showMessage(message: String) {

    }

    /**
     * Casts the host activity on every access, so reading it while the fragment is detached, or
     * hosted by another activity class, throws.
     */
    val baseActivity: BaseActivity
        get() = activity as BaseActivity


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        prepareView()
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After inflation the hooks run in this order: initViews, bindViews, initData with the
        // saved state, then setupListeners.
        initViews()
        bindViews()
        initData(savedInstanceState)
        setupListeners()
    }


    override fun onDestroyView() {
        // cleanupViews runs before super, while the view still exists, and releaseResources runs
        // after super.
        cleanupViews()
        super.onDestroyView()
        releaseResources()
    }

    abstract fun initViews()

    abstract fun bindViews()

    abstract fun setupListeners()

    abstract fun releaseResources()

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun prepareView()

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun cleanupViews()
}
