package androidx.camera.core.impl;

import androidx.camera.core.UseCase;

/** Stand-in for CameraX's UseCaseEventConfig (CameraX is not served here): the use case's event callback option. */
public interface UseCaseEventConfig extends Config {
    Option<UseCase.EventCallback> OPTION_USE_CASE_EVENT_CALLBACK = Option.create("useCase.eventCallback", UseCase.EventCallback.class);
}
