/*
 * Base for the screen fragments: onCreateView has the subclass build its root view, then runs
 * initViews and then setListeners, and returns that view. setRetainInstance(true) in onCreate
 * keeps each instance across configuration changes.
 */
package com.calrolix.dagps.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private View rootView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = createView(inflater, container, savedInstanceState);

        // initViews must run before setListeners because the subclasses attach listeners to the
        // widgets that initViews finds. Reversing the order would leave those fields null.
        initViews();

        setListeners();
        return rootView;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void setListeners();

    public abstract void initViews();

    @Override
    public void onResume() {
        super.onResume();
    }
}
