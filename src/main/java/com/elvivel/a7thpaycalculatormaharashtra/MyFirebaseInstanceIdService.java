/*
 * Responds to onTokenRefresh by asking the FirebaseInstanceId instance for its token.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
    }
}
