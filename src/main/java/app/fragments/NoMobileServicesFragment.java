/*
 * Inflates the no_mobile_services layout as this fragment's whole view, unattached to the
 * container, and does nothing else: the fragment keeps no state.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;

public class NoMobileServicesFragment extends BaseFragment {

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
            LayoutIds.no_mobile_services,
            container,
            false
        );
    }

}
