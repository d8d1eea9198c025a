/*
 * Holds one pay-scale table row (a level string, a grade pay and a new basic) and lets it pass
 * through a Parcel. writeToParcel writes the level, grade pay and new basic in that order, and the
 * Parcel constructor reads them back in the same order, so the two must change together. The
 * Android framework uses CREATOR to rebuild rows from a Parcel. equals and hashCode both use all
 * three fields, so rows with equal values compare equal and hash alike.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Payscale implements Parcelable {

    /**
     * Set only by the constructor and no setter exists, so a row does not change after creation.
     */
    private  String level;
    private  int gradePay;
    private  int newBasic;
    /**
     * The Parcelable contract looks up this public static field by the name CREATOR.
     */
    public static final PayscaleCreator CREATOR = new PayscaleCreator((DefaultConstructorMarker) null);

    public final String getLevel() {
        return this.level;
    }

    public final int getGradePay() {
        return this.gradePay;
    }

    public final int getNewBasic() {
        return this.newBasic;
    }

    public Payscale(Parcel parcel) {
        // readString can return null, which the other constructor's null check rejects by
        // throwing.
        this(parcel.readString(), parcel.readInt(), parcel.readInt());
    }

    public Payscale(String level, int gradePay, int newBasic) {
        Intrinsics.checkParameterIsNotNull(level, "level");
        this.level = level;
        this.gradePay = gradePay;
        this.newBasic = newBasic;
    }

    public int describeContents() {
        return 0;
    }


    /**
     * The same object is equal at once. Any other object must be a Payscale with every field
     * matching.
     */
    public boolean equals( Object other) {
        if (this != other) {
            if (other instanceof Payscale) {
                Payscale payscale = (Payscale)other;
                if (Intrinsics.areEqual(this.level, payscale.level) && this.gradePay == payscale.gradePay && this.newBasic == payscale.newBasic) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    public int hashCode() {
        String level = this.level;
        // A null level counts as 0. Example: level "A" (hash 65), gradePay 2 and newBasic 3 give
        // (65·31 + 2)·31 + 3 = 62530.
        int result = (level != null ? level.hashCode() : 0) * 31;
        return ((result + this.gradePay) * 31 + this.newBasic);
    }


    public String toString() {
        return "Payscale(level=" + this.level + ", gradePay=" + this.gradePay + ", newbasic=" + this.newBasic +  ")";
    }

    public void writeToParcel( Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.level);
        parcel.writeInt(this.gradePay);
        parcel.writeInt(this.newBasic);
    }

    /**
     * createFromParcel and newArray delegate to the typed helpers. Only the marker constructor is
     * reachable from outside, and CREATOR passes it null.
     */
    public static final class PayscaleCreator implements Creator {
        private PayscaleCreator() {
        }

        public Payscale readPayscale(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new Payscale(parcel);
        }

        public Payscale[] newPayscaleArray(int size) {
            return new Payscale[size];
        }


       public  Object createFromParcel( Parcel parcel) {
            return this.readPayscale(parcel);
        }


        public  Object[] newArray(int size) {
            return this.newPayscaleArray(size);
        }

        public PayscaleCreator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
