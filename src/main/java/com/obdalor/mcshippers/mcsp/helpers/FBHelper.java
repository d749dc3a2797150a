/*
 * Hands out the Firebase database, auth, storage and instance-id objects, fetching each default
 * instance on first request and caching it in a static field for later calls. Every accessor uses
 * the same check-then-assign pattern and holds no other state.
 */
package com.obdalor.mcshippers.mcsp.helpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.storage.FirebaseStorage;

public class FBHelper {

    private static FirebaseAuth mAuth;
    private static FirebaseStorage mStorage;
    private static FirebaseInstanceId mFirebaseInstanceId;
    private static FirebaseDatabase fbDatabase;

    /**
     * Nothing is fetched until the first call, so Firebase must already be initialized when any
     * accessor runs.
     */
    public static FirebaseDatabase Database() {
        if (fbDatabase == null)
            fbDatabase = FirebaseDatabase.getInstance();

        return fbDatabase;
    }

    public static FirebaseAuth Auth() {
        if (mAuth == null) {
            mAuth = FirebaseAuth.getInstance();
        }
        return mAuth;
    }

    public static FirebaseStorage Storage(){
        if(mStorage == null){
            mStorage = FirebaseStorage.getInstance();
        }
        return mStorage;
    }

    public static FirebaseInstanceId InstanceId(){
        if(mFirebaseInstanceId == null){
            mFirebaseInstanceId = FirebaseInstanceId.getInstance();
        }
        return mFirebaseInstanceId;
    }

}
