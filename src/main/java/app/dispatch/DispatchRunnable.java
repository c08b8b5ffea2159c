/*
 * Packs one deferred action into a Runnable: the constructor stores an integer kind and two
 * untyped objects, and run() switches on kind, casts both objects to the types that branch expects
 * and performs one step with them. The branches forward camera surface, session, device and
 * availability callbacks, save a captured image from a temporary file, fail or finish capture and
 * surface work, report fragment policy violations, grab share bitmaps for several health screens
 * and collect step records not yet uploaded. The object order differs between kinds, so a caller
 * must pass them in the order the chosen branch casts to, or run() throws ClassCastException.
 */
package app.dispatch;

import android.content.ContentValues;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageSaver;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.RecyclerView;

import ble.BleDevice;
import camera2.AvailabilityCallbacks;
import camera2.DeviceCallbacks;
import camera2.SessionCallbacks;
import app.callbacks3.Log2;
import camerautil.ThreadChecks;
import capture.CaptureCallbackHolder;
import capture.CaptureRequestState;
import checks.NullChecks;
import app.net.DaoManager;
import databinding.BoMonthBinding;
import app.databinding.FragmentBaseNoTitleGrayBgBinding;
import databinding.WeightActivityBinding;
import functions.Action2;
import functions.Callback1;
import imagereader.ImageReaderSource;
import app.callback.PreviewStopper;
import scan.DeviceScanner;
import session.CompleterTarget;
import ble.callback.SingleStepHandler;
import app.sync.StepReadTask;
import app.imageviewer.video.VideoViewBinder;
import viewutil.ViewGroupChildren;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.health.yanhe.base2.BaseHealthDataMonthFragment;
import com.health.yanhe.bloodoxygen.BoMonthFrag;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.healthanalysis.AnalysisReportFragment;
import com.health.yanhe.share.ShareHelper;
import com.health.yanhe.user.UserHelper;
import com.health.yanhe.weight.WeightActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

// Runs one of several small deferred actions, chosen by kind, on the two captured objects.
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(); 0 to 21 each have a case, and any other value, negative ones
     * included, runs the default step-upload branch.
     */
    public final int kind;
    /**
     * First captured argument, whose type is set by kind: a Surface for kind 0, a session callback
     * wrapper for kind 1, a fragment name String for kind 12.
     */
    public final   Object first;
    /**
     * Second captured argument; kind 5 is the only branch that checks it for null, so a null here
     * fails in the other branches once it is used.
     */
    public final Object second;
    @Override
    public final void run() {
        switch (this.kind){
            case    0:{
                Surface  surface =(Surface) this.first;
                SurfaceTexture      surfaceTexture =(SurfaceTexture) this.second;
                // The Surface is released before the SurfaceTexture, so the texture held in second
                // is released last.
                surface.release();
                surfaceTexture.release();
                return;
            }
            case    1:{
                // The objects are reversed against the cast order of other kinds: the wrapper
                // comes from first and the session from second.
                CameraCaptureSession session =(CameraCaptureSession) this.second;
                SessionCallbacks.SessionStateCallback     sessionStateCallback=(SessionCallbacks.SessionStateCallback) this.first;
                   // Forwards onActive to the callback held by the wrapper, with the session as
                   // the argument.
                   sessionStateCallback.callback.onActive(session);
                return;}
            case    2:{
                DeviceCallbacks.DeviceStateCallbackHolder  deviceStateCallbackHolder=(DeviceCallbacks.DeviceStateCallbackHolder) this.first;
                CameraDevice     cameraDevice =(CameraDevice) this.second;
                // Forwards onDisconnected with the CameraDevice from second.
                deviceStateCallbackHolder.callback.onDisconnected(cameraDevice);
                return;}
            case    3:{
                AvailabilityCallbacks.AvailabilityCallbackWrapper  deviceStateCallbackHolder=(AvailabilityCallbacks.AvailabilityCallbackWrapper) this.first;
String     id =(String) this.second;

                // The camera id String in second is passed as is to onCameraAvailable.
                deviceStateCallbackHolder.callback.onCameraAvailable(id);
                return;}

            case    4:{
                CompleterTarget   completerTarget =(CompleterTarget) this.first;
                // Hands the completer in second to the target in first through attach.
                completerTarget.attach((CallbackToFutureAdapter.a_2) this.second);
                return;}

            case    5:{
                androidx.camera.core.r_2   primary=(androidx.camera.core.r_2) this. first;
                androidx.camera.core.r_2     secondary=(androidx.camera.core.r_2) this. second;
                androidx.camera.core.i_2.d_2 defaults=androidx.camera.core.i_2.q;

                // b() is called on primary every time and on secondary only when one was given.
                primary.b();
                if(null!=secondary){
                    secondary.b();
                }

                return;}
            case    6:{
                androidx.camera.core.l_2.i_2 target=(androidx.camera.core.l_2.i_2) this. first;
                androidx.camera.core.n_2 value=(androidx.camera.core.n_2) this. second;
                target.e.a(value);
                return;}
            case    7:{
                ImageSaver  imageSaver  =(ImageSaver)  this.first;
                File  file    =(File)  this.second;

                // saveError starts as FILE_IO_FAILED and is set to null only on a route that
                // completed; after the try, a null saveError is what selects the success path.
                Objects.requireNonNull(imageSaver);
                ImageSaver.SaveError saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                String errorMessage = null;
                Exception exception = null;
                Uri  outputUri = null;

                    // Save the file.
                Objects.requireNonNull(file);
                try {
                    final androidx.camera.core.l_2.n_2 outputFileOptions=imageSaver.d;
                    // The MediaStore route needs c, b and d all non-null; otherwise an output
                    // stream in e is tried, then an output file in a.
                    if (outputFileOptions.c != null && outputFileOptions.b != null &&outputFileOptions.d!=null) {
// Save to MediaStore Uri.
                        final ContentValues contentValues;
                        if (outputFileOptions.d != null) {
                            contentValues = new ContentValues(outputFileOptions.d);
                        } else {
                            contentValues = new ContentValues();
                        }

                        // IS_PENDING exists only from Android Q (API 29), so older versions insert
                        // the entry without it.
                        if (android. os. Build. VERSION. SDK_INT >= android. os. Build. VERSION_CODES. Q){
                            // Keep the entry pending while the file is written.
                            contentValues.put(android. provider. MediaStore. MediaColumns. IS_PENDING, 1);
                        }
                        // A null URI from insert keeps saveError at FILE_IO_FAILED, so the error
                        // callback gets "Failed to insert URI.".
                        outputUri = outputFileOptions.b.insert( outputFileOptions.c, contentValues);
                        if (outputUri == null) {
                            errorMessage = "Failed to insert URI.";
                        } else {
// Copy the temp file to the inserted URI.
                            if (!imageSaver.b(file, outputUri)) {
                                errorMessage = "Failed to save to URI.";
                                saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                            }else{ saveError=null;}
                            imageSaver.e(outputUri);
                        }
                    } else  {
                        // If writing to the stream throws IOException, the catch below records it
                        // and saveError stays FILE_IO_FAILED.
                        OutputStream outSt=outputFileOptions.e;
                        if (outSt!=null) {
// Save to outputStream
                           imageSaver.a(file,outSt);
                            outputUri=null;
                            saveError=null;
                        } else  {
                            File fil=outputFileOptions.a;
// Save to output file
                            if (fil!= null) {
                                // An existing target is deleted first because File.renameTo may
                                // fail when the destination already exists on some platforms.
                                if (fil.exists() ) {
                                    fil.delete();
                                }

                                if (!file.renameTo(fil)) {
                                    errorMessage = "Failed to rename file.";
                                    saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                                }else{ saveError=null;}

                                // The file URI is set even when the rename failed; on that path
                                // saveError stays set, so the URI is never passed to the success
                                // task.
                                outputUri=Uri.fromFile(fil);
                            } else {
                                // With no MediaStore values, stream or file, the save counts as a
                                // success with a null output URI.
                                saveError=null;
                            }
                        }
                    }
                } catch (IOException e) {
                    // Both catches clear the URI and keep the exception, so the error callback
                    // receives the cause along with the message.
                    outputUri=null;
                    exception=e;
                    // Save failed, clean up and send error callback.
                    errorMessage = "Failed to write destination file.";
                    saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                } catch (IllegalArgumentException exc) {
                    outputUri=null;
                    exception=exc;
                    errorMessage = "Failed to write destination file.";
                    saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                }finally {
// Delete the temp file.
                    file. delete();
                }

                // Errors go directly to d(); success is posted as a DispatchTask with tag 3 on the
                // saver's executor, and if that executor rejects it the callback is logged and
                // skipped, not thrown.
                if (saveError != null) {
                    imageSaver.d(saveError, errorMessage, exception);
                } else  {
                    try {
                        imageSaver.e.execute(new DispatchTask(imageSaver,    outputUri,3));
                    } catch (RejectedExecutionException e) {
                        Log2.error( "ImageSaver",
                                "Application executor rejected executing "
                                        + "OnImageSavedCallback.onImageSaved callback. Skipping.");
                    }
                }

                return;}
            case    8:{
                androidx.camera.core.q_2.b task=(androidx.camera.core.q_2.b)this.first;
                ImageReaderSource.Listener listener=(ImageReaderSource.Listener)this.second;
                // Passes the this$0 object held by the task in first to the listener in second.
                listener.onImageAvailable( task.this$0);
                return;}

            case    9:{
                // Fails the pending capture request with the given exception.
                CaptureCallbackHolder holder=(CaptureCallbackHolder)this.first ;
                ImageCaptureException imageCaptureException=(ImageCaptureException)this.second;
                CaptureRequestState state =(CaptureRequestState) holder.request;
                Objects.requireNonNull(state);
                // The main-thread check runs before the request state is touched.
                ThreadChecks.checkMainThread();
                // An aborted request is left alone; otherwise both stages are marked done before
                // fail() is given the exception from second.
                if (!state.aborted) {
                    state.markCaptureDone();
                    state.markProcessingDone();
                    state.fail(imageCaptureException);
                }

                return;}

            case    10:{
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.first;
                String stackTrace = (String) this.second;
                Size size = DeferrableSurface.i;
                Objects.requireNonNull(deferrableSurface);
                try {
// 阻塞当即为当 Surface release 之后.
                    deferrableSurface.e.get();
// Now surfaces is terminated.
                    deferrableSurface.f("Surface terminated", DeferrableSurface.l.decrementAndGet(),
                            DeferrableSurface.k.get());
                } catch (Exception e) {
                    // Any exception from the wait is logged with the stack trace String from
                    // second, then rethrown as IllegalArgumentException built while holding the
                    // lock a, so the c and b values in the message are read under that lock.
                    Log2.error( "DeferrableSurface",
                            "Unexpected surface termination for " + deferrableSurface
                                    + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated "
                                        + "with unexpected exception.",
                                deferrableSurface, deferrableSurface.c, deferrableSurface.b), e);
                    }
                }

                return;}
            case 11:{
                androidx.camera.view.f_2 implementation=(androidx.camera.view.f_2) this.first;
                SurfaceRequest surfaceRequest=(SurfaceRequest) this.second;

                SurfaceRequest surfaceRequest2 = implementation.h;
                // The fields are cleared only for the very request this task carries; if h already
                // holds a different request, h and g are kept.
                if (surfaceRequest2 != null && surfaceRequest2 == surfaceRequest) {
                    implementation.h = null;
                    implementation.g = null;
                }
                androidx.camera.view.c_2.a_2 listener=implementation.l;

                // The listener is stopped and cleared whether or not the request matched.
                if (listener != null) {
                    ((PreviewStopper)listener).stop();

                    implementation.l=null;
                }

                return;
            }
            case 12:{
                final String str=(String)this.first ;
               final Violation ex_for_stack= (Violation) this.second;

                FragmentStrictMode fragmentStrictMode =FragmentStrictMode.a;
                // The violation is logged with the name from first and then thrown, so this kind
                // never returns normally: the Violation leaves run() on whatever thread runs it.
                NullChecks.requireParameter(ex_for_stack, "$violation");

                    Log.e( "FragmentStrictMode", NullChecks.concat("Policy violation with PENALTY_DEATH in ",str ), ex_for_stack);
                    throw ex_for_stack;
            }

            case 13:{
               final Callback1 callback=(Callback1) this.first ;
                final List  list= (List) this.second;
                NullChecks.requireParameter(callback, "$callback");
                NullChecks.requireParameter(list, "$result");
                         // Both values are checked non-null before the result list is passed to
                         // the callback.
                         callback.invoke(list);
                return;
            }
            case 14   :{
               final AudioRendererEventListener.EventDispatcher eventDispatcher=(AudioRendererEventListener.EventDispatcher)this.first ;
               final String str= (String) this.second;

                // Passes the dispatcher and the String to the static g of EventDispatcher.
                AudioRendererEventListener.EventDispatcher.g(eventDispatcher,str);
                return;
            }

            case 15   :{
               final BaseHealthDataMonthFragment fragment=(BaseHealthDataMonthFragment) this.first ;
               Action2 action =(Action2) this.second;

                BaseHealthDataMonthFragment this$0 =fragment;

                int i2 =    BaseHealthDataMonthFragment.ZERO    ;
                NullChecks.requireParameter(this$0, "this$0");
                NullChecks.requireParameter(action, "$acton");

                // Nothing happens when the fragment has no view or is being removed; when visible
                // is false the action still runs, but shareBitmap keeps its earlier value.
                if(fragment.getView() !=null ){
                if(!fragment.isRemoving()){
                if(fragment.visible){
                     FragmentBaseNoTitleGrayBgBinding viewBinding_ =fragment.binding;
                     // A null binding goes through throwUninitialized; the throw null after it
                     // raises NullPointerException if that helper returns.
                     if(null==viewBinding_){
                         NullChecks.throwUninitialized("binding");
                         throw null;
                     }

               EpoxyRecyclerView    recyclerView=viewBinding_.recyclerView;
                    NullChecks.requireExpression(recyclerView, "binding.recyclerView");
                    // Looks for the first direct child of the recycler with id
                    // epoxy_model_group_child_container; with none, NoSuchElementException is
                    // thrown and the action does not run.
                    Iterator<View> it = ViewGroupChildren.of(recyclerView).iterator();
                    View view2 = null;
                    while (true) {
                        if (!it.hasNext()) {
                            view2 = null;
                            break;
                        }
                        View next = it.next();
                        if (next.getId() == R.id.epoxy_model_group_child_container) {
                            view2 = next;
                            break;
                        }
                    }
                    if(null==view2){
                        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                    }

                    View view = view2;
                    // The bitmap is stored before action.invoke(), so the action sees the new
                    // capture.
                    fragment.shareBitmap = ShareHelper.INSTANCE.captureView(view);
               }

                action.invoke();
               }}

                return;
            }
            case    16:{
               final BoMonthFrag fragment=(BoMonthFrag) this.first ;
               Action2 action =(Action2) this.second;

                final BoMonthFrag.Companion companion = BoMonthFrag.Companion;
                BoMonthFrag this$0 =fragment;
                NullChecks.requireParameter(this$0, "this$0");
                NullChecks.requireParameter(action, "$acton");

                if(fragment.getView() !=null ){
                   if(!fragment.isRemoving()){
                           // autoLoad gates only the capture of clShare; the action runs whenever
                           // the view exists and the fragment is not being removed.
                           if(fragment.autoLoad) {
                               ShareHelper     shareHelper=ShareHelper.INSTANCE;
                               BoMonthBinding  viewBinding_ =( BoMonthBinding)fragment.binding;

                               // The binding is cast to BoMonthBinding and must be non-null here,
                               // so it is checked before clShare is read.
                               NullChecks.requireNotNull(viewBinding_);
                               ConstraintLayout    clShare =viewBinding_.clShare;
                               NullChecks.requireExpression(clShare, "binding!!.clShare");

                               fragment.shareBitmap = shareHelper.captureView(clShare);
                           }
                       action.invoke();
                   }}
                return;
            }
            case   17 :{
            VideoViewBinder videoViewBinder =( VideoViewBinder) this.first;
            RecyclerView.ViewHolder viewHolder_=(RecyclerView.ViewHolder) this.second ;

            final int   int_=(VideoViewBinder.defaultValue);
              NullChecks.requireParameter(videoViewBinder, "this$0");
              NullChecks.requireParameter(viewHolder_, "$viewHolder");

              // findViewById returns null when the item layout has no such view, so visibility is
              // changed only when the view is found.
              View loadingImageView= viewHolder_.itemView.findViewById(R.id.loadingImageView);
              if(null!=loadingImageView ){
                  loadingImageView.setVisibility(View.VISIBLE);
              }

                return;
            }
            case   18 :{
            final AnalysisReportFragment    videoViewBinder =( AnalysisReportFragment) this.first;
                Action2 action =(Action2) this.second;

                final AnalysisReportFragment.Companion companion=(AnalysisReportFragment.Companion) ;
              NullChecks.requireParameter(videoViewBinder, "this$0");
              NullChecks.requireParameter(action, "$acton");

                // Same pattern as kind 15: no view or removal skips everything, ready gates only
                // the capture, and the action runs inside the outer check.
                if (videoViewBinder.getView() != null && !videoViewBinder.isRemoving()) {
                    if (videoViewBinder.ready) {

                            EpoxyRecyclerView    recyclerView=videoViewBinder. getBinding ().recyclerView;
                            NullChecks.requireExpression(recyclerView, "binding.recyclerView");
                            Iterator<View> it = ViewGroupChildren.of(recyclerView).iterator();
                            View view2 = null;
                             while (true){;
                                 if(!it.hasNext()){
                            view2 = null;break;}

                                   View next = it.next();

                                if (next.getId() == R.id.epoxy_model_group_child_container) {
                                view2 = (next);break;
                            }; }

                            if(null== view2){
                                // With no matching child, the throw comes before action.invoke(),
                                // so the action is skipped too.
                                throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                            }

                            View view =(view2);
                            videoViewBinder.shareBitmap = ShareHelper.INSTANCE.captureView(view);

                    }

                    action.invoke();     }

                return;
            }
            case   19 :{
                final WeightActivity    videoViewBinder =( WeightActivity) this.first;
                Action2 action =(Action2) this.second;

                final WeightActivity.Companion companion=(WeightActivity.Companion) ;
              NullChecks.requireParameter(videoViewBinder, "this$0");
              NullChecks.requireParameter(action, "$acton");
              // No view or removal check is made here: the action always runs, and enabled only
              // decides whether the nested scroll view is captured first.
              if(videoViewBinder.enabled){

                  final  ShareHelper shareHelper=( ShareHelper) ShareHelper.INSTANCE;
                  final NestedScrollView contentView =((WeightActivityBinding) videoViewBinder.getViewBinding()).content.nestScrollview;
                  NullChecks.requireExpression(contentView, "viewBinding!!.content.nestScrollview");
                         // The capture comes before action.invoke(), so the action reads the fresh
                         // bitmap.
                         videoViewBinder.shareBitmap=shareHelper.captureView( contentView);
              }
                action.invoke();
                return;
            }
            case 20:{
               final WeightActivityBinding viewBinding_=( WeightActivityBinding) this.first;
               final WeightActivity    fnc=(WeightActivity) this.second ;

                 final WeightActivity.Companion companion=WeightActivity.Companion;
                  NullChecks.requireParameter(viewBinding_, "$viewBinding");
                  NullChecks.requireParameter(fnc, "this$0");

                final   WeightActivityBinding binding_ =viewBinding_;
                // Smooth scrolling is turned off before fullScroll so the scroll view jumps at
                // once rather than animating.
                binding_.content.horizontalScrollView.setSmoothScrollingEnabled(false);
                binding_.content.horizontalScrollView.fullScroll(66);

                final  UserHelper userHelper=( UserHelper) UserHelper. INSTANCE;

              // The chart position is applied from UserHelper.chartPosition after the scroll has
              // been set.
              fnc.updateChartPosition(UserHelper.chartPosition);
                 return;
            }
            case 21:{
                final DeviceScanner scanner=(DeviceScanner)    first;
                BleDevice bleDevice=(BleDevice)    second;
                NullChecks.requireParameter(scanner, "this$0");
                NullChecks.requireParameter(bleDevice, "$bleDevice");
               // Forwards the found device from second to the scanner in first.
               scanner.onDeviceFound(bleDevice);
                return;
            }
            default:{
                final SingleStep todayStep =( SingleStep) first;
                final com.qmuiteam.qmui.arch.effect.a_2 handler=(SingleStepHandler) second;
                NullChecks. requireParameter(todayStep, "$todayStep");
                NullChecks. requireParameter(handler, "this$0");

                final int TYPE_ID=(StepReadTask.TYPE_ID) ;
                 // Queries SingleStep rows through DaoManager using the Type, IsUpload and UserId
                 // properties as filters.
                 final List unUpload =( List)  DaoManager. queryNotUploaded(SingleStep.class
                        ,
                        SingleStepDao.Properties.Type ,
                        SingleStepDao.Properties. IsUpload,
                        SingleStepDao.Properties. UserId );

                // The query result must be non-null before it is handed on.
                NullChecks.requireExpression(unUpload, "unUpload");

               // Passes the entity class and the list of records not yet uploaded to Z on the
               // handler in second.
               handler.Z(SingleStep.class,  unUpload);
                return;
            }
        }
    }

    /**
     * Stores the three values without checking them; a wrong type or order shows up only when
     * run() casts them.
     */
    public DispatchRunnable(Object first,   Object second,int  type) {
        this.kind = type;
        this.first = first;
        this.second = second;
    }
}
