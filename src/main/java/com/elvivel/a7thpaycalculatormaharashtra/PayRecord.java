/*
 * Immutable value holding one row of pay figures: a date label and five whole-number amounts, read
 * through getters and compared by value. equals and hashCode use the same six fields, so equal
 * records hash alike and can serve as set elements or map keys.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

public final class PayRecord {
    private final String date;
    private final int basic;
    private final int da;
    private final int hra;
    private final int ta;
    private final int total;

    public PayRecord(String date, int basic, int da, int hra, int ta, int total) {
        this.date = date;
        this.basic = basic;
        this.da = da;
        this.hra = hra;
        this.ta = ta;
        this.total = total;
    }

    public final String getDate() {
        return date;
    }

    public final int getBasic() {
        return basic;
    }

    public final int getDa() {
        return da;
    }

    public final int getHra() {
        return hra;
    }

    public final int getTa() {
        return ta;
    }

    public final int getTotal() {
        return total;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PayRecord)) {
            return false;
        }
        PayRecord other = (PayRecord) o;
        // A null date equals only another null date; the five amounts are compared directly as
        // ints.
        return (date == null ? other.date == null : date.equals(other.date))
                && basic == other.basic
                && da == other.da
                && hra == other.hra
                && ta == other.ta
                && total == other.total;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order, with a null date counting as
        // 0. Int overflow simply wraps, which does not matter for hashing.
        return (((((date != null ? date.hashCode() : 0) * 31 + basic) * 31 + da) * 31 + hra) * 31 + ta) * 31 + total;
    }

    @Override
    public String toString() {
        return "Newpay(date=" + date + ", basic=" + basic + ", da=" + da + ", hra=" + hra + ", ta=" + ta + ", total=" + total + ")";
    }
}
