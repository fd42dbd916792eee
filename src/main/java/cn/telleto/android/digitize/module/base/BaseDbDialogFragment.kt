/*
 * Dialog fragment base that inflates its DataBinding through the inflateFragmentBinding extension
 * and makes the fragment its lifecycle owner. initLayout, onViewReady and initView are fixed as
 * no-ops. Subclasses therefore set up through onInitData and then onInitView, both called from
 * onViewCreated in that order.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.welderex.framework.repo.extension.inflateFragmentBinding

/**
 * BaseDbDialogFragment
 * <p>
 * 包含DataBinding自动注入
 *
 */
abstract class BaseDbDialogFragment<DB : ViewDataBinding> : BaseDialogFragment() {

    //DataBinding
    lateinit var mDatabind: DB
    /**
     * binding and dataBinding both return mDatabind, which is assigned only once onCreateView has
     * run.
     */
    val binding: DB get() = mDatabind
    val dataBinding: DB get() = mDatabind

    final override fun initLayout(): Int = 0

    abstract fun onInitData()

    final override fun onViewReady() = Unit//need skip
    abstract fun onInitView()
    final override fun initView() = Unit//need skip

    /**
     * Inflate the layout for this fragment
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //inflater and get DataBinding
        val binding: DB? = inflateFragmentBinding(inflater, container)

        if (binding != null) {
            mDatabind = binding
            mDatabind.lifecycleOwner = this
        }

        return mDatabind.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitData()
        onInitView()
    }

}
