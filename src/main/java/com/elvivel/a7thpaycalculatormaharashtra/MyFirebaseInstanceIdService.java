/*
 * Responds to the a() callback by calling d() on the instance that FirebaseInstanceId.a() returns.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void a() {
        FirebaseInstanceId.a().d();
    }
}
