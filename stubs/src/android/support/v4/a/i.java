/*
 * Stand-in for the support library's fragment, under its shortened name: hands on to the
 * framework's android.app.Fragment, whose view comes from a(LayoutInflater, ViewGroup, Bundle).
 */
package android.support.v4.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class i extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f();
    }

    // Called when the view is torn down.
    public void f() {
    }

    public final Bundle h() {
        return getArguments();
    }

    public final void g(Bundle arguments) {
        setArguments(arguments);
    }

    public final Context j() {
        return getActivity();
    }

    public final j k() {
        return (j) getActivity();
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    public final String a(int resId) {
        return getString(resId);
    }
}
