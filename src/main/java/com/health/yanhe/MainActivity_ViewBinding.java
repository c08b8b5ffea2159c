/*
 * Fills four view fields of a MainActivity from a given view: the fragment container, the bottom
 * app bar, the bottom navigation and the floating button. Each one is found with plain
 * findViewById and then cast. unbind does nothing, so the fields keep their views after it.
 */
package com.health.yanhe;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public final class MainActivity_ViewBinding implements Unbinder {
	/**
	 * No reference to the target is stored, which is why unbind has nothing to clear.
	 */
	public MainActivity_ViewBinding(MainActivity target, View view) {
		target.mainFragContainer = (FragmentContainerView)Utils.castView(view.findViewById(R.id.main_frag_container), R.id.main_frag_container, "field 'mainFragContainer'", FragmentContainerView.class);
		target.bottomAppBar = (BottomAppBar)Utils.castView(view.findViewById(R.id.bottomAppBar), R.id.bottomAppBar, "field 'bottomAppBar'", BottomAppBar.class);
		target.bottomNavigationView = (BottomNavigationView)Utils.castView(view.findViewById(R.id.bottomNavigationView), R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
		target.fabAddDevice = (FloatingActionButton)Utils.castView(view.findViewById(R.id.fab), R.id.fab, "field 'fabAddDevice'", FloatingActionButton.class);
	}

	@Override
	public void unbind() {
	}
}
