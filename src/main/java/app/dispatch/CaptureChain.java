/*
 * Runs one still capture as a chain of asynchronous steps on the pipeline's executor. apply reads
 * the pipeline state from the controller and builds an ActionQueue. It queues a reset action when
 * captureMode is 0, plus one of two capture actions chosen from torch, template and flash type. If
 * the queue has actions, it may first wait for a result, then runs CaptureStep and ResetStep.
 * ImageCaptureStep with the stored stages runs last, and a ListenerRunnable for the queue's state
 * listener is attached to that final future.
 */
package app.dispatch;

import app.camera.internal.CaptureFlags;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import futures.ChainedFuture;
import futures.FutureFunction;
import futures.Futures;

public final class CaptureChain implements FutureFunction {
    public final CaptureController controller;
    /**
     * Capture stages handed unchanged to ImageCaptureStep at the end of the chain.
     */
    public final List stages;
    public final int captureMode;
    public final int imageCaptureMode;
    public final int flashType;

    public CaptureChain(CaptureController controller, List captureStages, int captureMode, int imageCaptureMode, int flashType) {
        this.controller = controller;
        stages = captureStages;
        this.captureMode = captureMode;
        this.imageCaptureMode = imageCaptureMode;
        this.flashType = flashType;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        CaptureController controller = this.controller;
        List captureStages = stages;

        int captureMode = this.captureMode;
        int imageCaptureMode = this.imageCaptureMode;
        int flashType = this.flashType;

        CapturePipeline cameraCaptureState = controller.state;
        CaptureFlags flags = new CaptureFlags(cameraCaptureState.quirks, 1);
        CapturePipeline.ActionQueue actionQueue = new CapturePipeline.ActionQueue(cameraCaptureState.template, cameraCaptureState.executor, cameraCaptureState.cameraControl, cameraCaptureState.legacyDevice, flags);

        if (captureMode == 0) {
            CapturePipeline.ResetAction action = new CapturePipeline.ResetAction(cameraCaptureState.cameraControl);
            actionQueue.add(action);
        }

        // Any one of three conditions selects CaptureAction: torch enabled, template 3 or
        // flashType 1. For example, template 1 with the torch off and flashType 0 falls to
        // ImageCaptureAction, which receives the flags object instead of the executor.
        boolean usesFlash = (cameraCaptureState.torchFlag.enabled || cameraCaptureState.template == 3 || flashType == 1);

        if (usesFlash) {
            CapturePipeline.CaptureAction action = new CapturePipeline.CaptureAction(cameraCaptureState.cameraControl, imageCaptureMode, cameraCaptureState.executor);
            actionQueue.add(action);
        } else {
            CapturePipeline.ImageCaptureAction action = new CapturePipeline.ImageCaptureAction(cameraCaptureState.cameraControl, imageCaptureMode, flags);
            actionQueue.add(action);
        }

        ListenableFuture flushFuture = Futures.immediate(null);

        // With an empty queue the chain starts from an already completed null future and goes
        // straight to ImageCaptureStep.
        if (!actionQueue.actions.isEmpty()) {
            boolean shouldWait2A = actionQueue.stateListener.shouldWait();
            ListenableFuture precaptureFuture;
            if (shouldWait2A) {
                // When shouldWait is true, the chain first waits on waitForResult with a delay of
                // 0 and a null argument; otherwise its first future is already complete.
                long delay = 0;
                precaptureFuture = CapturePipeline.waitForResult(delay, actionQueue.cameraControl, null);
            } else {
                Void voidResult = null;
                precaptureFuture = Futures.immediate(voidResult);
            }

            ChainedFuture precaptureChain = ChainedFuture.from(precaptureFuture);

            CaptureStep captureStep = new CaptureStep(actionQueue, imageCaptureMode);
            ChainedFuture withCapture = precaptureChain.transformAsync(captureStep, actionQueue.executor);

            ResetStep resetStep = new ResetStep(actionQueue);
            // ResetStep is chained after CaptureStep on the same executor, so it starts only once
            // the capture step's future completes.
            ChainedFuture withReset = withCapture.transformAsync(resetStep, actionQueue.executor);

            flushFuture = withReset;
        }

        ChainedFuture chainedFuture = ChainedFuture.from(flushFuture);

        ImageCaptureStep imageCaptureStep = new ImageCaptureStep(actionQueue, captureStages, imageCaptureMode);
        ChainedFuture finalFuture = chainedFuture.transformAsync(imageCaptureStep, actionQueue.executor);

        CapturePipeline.CaptureStateListener captureListener = actionQueue.stateListener;
        ListenerRunnable listenerRunnable = new ListenerRunnable(captureListener, 0);
        // The listener runs once finalFuture completes, whether it succeeded or failed, so the
        // state listener is notified on both paths.
        finalFuture.addListener(listenerRunnable, actionQueue.executor);

        ListenableFuture resultFuture = Futures.wrap(finalFuture);
        return resultFuture;
    }
}
