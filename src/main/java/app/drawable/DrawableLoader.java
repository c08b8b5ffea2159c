/*
 * Loads a drawable by first trying ContextCompatHelper, through a themed context when a theme is
 * given. It falls back to a ResourcesCompat lookup with the given theme or the context's own
 * theme.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {

	public static volatile boolean vectorDrawableEnabled = true;

	public static Drawable loadDrawable(Context activity, Context context, int drawableId, Resources.Theme theme) {
		try {
			if (vectorDrawableEnabled) {
				Context ctx = theme != null ? new app.view.ContextThemeWrapper(context, theme) : context;
				return app.appcompat.ContextCompatHelper.getDrawable(ctx, drawableId);
			}
		} catch (NoClassDefFoundError ex) {
			// The flag is static and volatile, so after one NoClassDefFoundError every later call
			// skips the first attempt.
			vectorDrawableEnabled = false;
		} catch (IllegalStateException ex) {
			// When both contexts share a package the exception is rethrown; otherwise the drawable
			// is fetched from context without a theme.
			if (activity.getPackageName().equals(context.getPackageName())) {
				throw ex;
			}

			return app.content.PermissionChecker.Api21Impl.getDrawable(context, drawableId);
		} catch (Resources.NotFoundException ex) {
			// fall through to the plain resources lookup below
		}

		if (theme == null) {
			theme = context.getTheme();
		}

		Resources resources = context.getResources();

		return app.res.ResourcesCompat.Api21Impl.getDrawable(resources, drawableId, theme);
	}
}
