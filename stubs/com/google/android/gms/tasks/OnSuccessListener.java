// Stand-in for Google Play services' task listener (the Firebase archives are not served).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
