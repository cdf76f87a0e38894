/* Stand-in for RxPermissions' headless fragment (not served by any registry): sends the runtime permission request
 * (once it is attached) and hands the system's answer to the waiting subject. */
package com.tbruyelle.rxpermissions2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<AsyncSubject<int[]>> mPending = new SparseArray<>();
    private final SparseArray<String[]> mNotSent = new SparseArray<>();
    private int mNextRequestCode = 42;

    AsyncSubject<int[]> request(String[] permissions) {
        AsyncSubject<int[]> subject = AsyncSubject.create();
        int requestCode = mNextRequestCode;
        // request codes from a fragment must fit in 16 bits
        mNextRequestCode = mNextRequestCode >= 0xfff0 ? 42 : mNextRequestCode + 1;
        mPending.put(requestCode, subject);
        if (isAdded()) {
            requestPermissions(permissions, requestCode);
        } else {
            mNotSent.put(requestCode, permissions);
        }
        return subject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < mNotSent.size(); i++) {
            requestPermissions(mNotSent.valueAt(i), mNotSent.keyAt(i));
        }
        mNotSent.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AsyncSubject<int[]> subject = mPending.get(requestCode);
        if (subject == null) {
            return;
        }
        mPending.remove(requestCode);
        subject.onNext(grantResults);
        subject.onComplete();
    }
}
