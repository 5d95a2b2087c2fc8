/*
 * A Parcelable creator that lets the system rebuild AppCompat panel saved state from a Parcel.
 * Both createFromParcel forms delegate to readFromParcel, and the form without a class loader
 * passes null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

public class PanelSavedStateCreator implements Parcelable.ClassLoaderCreator<AppCompatDelegateImpl.PanelFeatureState.SavedState> {

    @Override
    public AppCompatDelegateImpl.PanelFeatureState.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return AppCompatDelegateImpl.PanelFeatureState.SavedState.readFromParcel(parcel, classLoader);
    }

    @Override
    public AppCompatDelegateImpl.PanelFeatureState.SavedState createFromParcel(Parcel parcel) {
        return AppCompatDelegateImpl.PanelFeatureState.SavedState.readFromParcel(parcel, null);
    }

    @Override
    public AppCompatDelegateImpl.PanelFeatureState.SavedState[] newArray(int size) {
        // Returns an all-null array of the requested size, as the Parcelable contract expects.
        return new AppCompatDelegateImpl.PanelFeatureState.SavedState[size];
    }
}
