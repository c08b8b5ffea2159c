/*
 * Base fragment that inflates a ViewBinding through the constructor's inflater function and ties
 * per-view resources to the view's lifetime. onCreateView creates the binding, registers the
 * fragment with the default EventBus and republishes the stored unit preference. onDestroyView
 * reverses this: it clears the composite, unregisters, disposes the single tracked disposable and
 * drops the binding before calling releaseViews. Each lifecycle callback also pushes the matching
 * FragmentEvent into a BehaviorSubject, which keeps only the latest event.
 */
package com.health.yanhe.base.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.health.app.util.PreferenceUtils
import com.health.app.util.SharedDataStore
import com.health.yanhe.fragments.viewmodel.HealthViewModel
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.EventBus

abstract class BaseHealthFragment<T : ViewBinding>(private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> T) :
    Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    protected var binding: T? = null
    /**
     * Events for attach, create, view created, start and resume are emitted after the super call;
     * events for pause, stop, destroy view, destroy and detach are emitted before it.
     */
    private val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()
    var disposable: Disposable? = null

    /**
     * Created lazily on first access and scoped to this fragment, so it survives view recreation
     * but not the fragment's destruction.
     */
    private val viewModel: HealthViewModel by viewModels()

    fun getViewModel2(): HealthViewModel {
        return viewModel
    }


    var loader: Any? = null
    var mode = 0
    public abstract fun releaseViews()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = this.inflater(inflater, container, false)

        // Registration happens once per view, not once per fragment. The unregister in
        // onDestroyView lets a recreated view register again, since EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this)
        // Publish the stored unit setting to the shared observers
        val unit = PreferenceUtils.getInt("key_unit")
        SharedDataStore.instance.unitLiveData.l(unit)
        return binding?.root
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        // Clearing the composite disposes current work but keeps it usable for work started
        // for a recreated view.
        disposables.clear()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Only this one tracked Disposable is disposed. The field is not reset, so the disposed
        // instance stays until a subclass assigns a new one.
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }

        binding = null
        super.onDestroyView()
        // Called last, after binding is already null, so implementations cannot reach the old
        // views through binding.
        releaseViews()
    }


    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    abstract fun initData()

    val disposables: CompositeDisposable = CompositeDisposable()
}
