/*
 * Holds four untyped values and reads them by cast according to which callback runs. As an Epoxy
 * bind listener they are a device record, a lifecycle scope, the remind activity and a
 * one-argument function. As a CallbackToFutureAdapter resolver they are n_2, a surface list, s_2
 * and h_2. An instance serves only the callback its constructor arguments were chosen for, and the
 * other callback throws ClassCastException at its first cast.
 */
package app.dispatch

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.n_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Preconditions
import androidx.lifecycle.LifecycleCoroutineScope
import app.epoxy.models.RemindTitleConfigItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.healthremind.Item3CheckedListener
import com.health.yanhe.healthremind.Y007HealthRemindActivity
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhenew.databinding.RemindTitleConfigItemBinding
import kotlin.jvm.internal.Ref
import p.s_2
import q.h_2

class ActionHolder(
    val target: Any,
    val scope: Any,
    val activity: Any,
    val action: Any
) :
    CallbackToFutureAdapter.Resolver<Void>,
    OnModelBoundListener<EpoxyModel<Any>, Any> {
    /**
     * Runs on every bind, including the rebind of a recycled view, so the switch state and its
     * listener are rebuilt from the current model each time.
     */
    override fun onModelBound(model: EpoxyModel<Any>,
        boundObject: Any, position: Int) {
        val deviceInfo = target as YheDeviceInfo
        val scope = this.scope as LifecycleCoroutineScope
        val activity = this.activity as Y007HealthRemindActivity
        val action = this.action as Function1<*, *>
        val remindModel = model as RemindTitleConfigItemModel
        val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as RemindTitleConfigItemBinding
        // Set after the previous listener is cleared and before the new listener is installed,
        // so restoring the saved state reaches neither.
        binding.switchRemind.setOnCheckedChangeListener(null)
        binding.switchRemind.isChecked = remindModel.item.checked
        // The listener receives a reference to itself through listenerRef.
        val listenerRef = Ref.ObjectRef<Item3CheckedListener>()
        // A fresh listener on each bind captures this model, so a recycled switch does not report
        // toggles against an earlier row's item.
        val listener = Item3CheckedListener(deviceInfo, scope, binding, listenerRef, activity, action, remindModel)
        listenerRef.element = listener
        binding.switchRemind.setOnCheckedChangeListener(listener)
    }

    @Throws(CameraAccessExceptionCompat::class, DeferrableSurface.SurfaceClosedException::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        val session = target as n_2
        @Suppress("UNCHECKED_CAST")
        val surfacesList = scope as List<DeferrableSurface>
        val cameraDevice = activity as s_2
        val sessionConfiguration = action as h_2
        // The null check and the assignment of i run under the lock on session.a, so two resolvers
        // racing on one session cannot both pass the check.
        synchronized(session.a) {
            session.t(surfacesList)
            // A second resolver on the same session throws IllegalStateException here, after t has
            // already been called with its surfaces.
            Preconditions.checkState(
                session.i == null,
                "The openCaptureSessionCompleter can only set once!"
            )
            session.i = completer
            cameraDevice.a.a(sessionConfiguration)
            // CallbackToFutureAdapter uses the returned string only as a debug label for the
            // future.
            return "openCaptureSession[session=$session]"
        }
    }
}
