/*
 * Supplies fixed lookup data for a pay calculator: Marathi label lists for HRA rates and grade
 * pay/city allowance bands, a table of Payscale rows, and a helper that rounds amounts to the
 * nearest hundred. Each getter builds a fresh ArrayList on every call, so a caller can change its
 * copy without affecting later calls, and no state is shared between methods.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import java.util.ArrayList;

/**
 * Static pay scale table and related constants for the 7th Pay Commission.
 */
public final class PayScaleTable {

    // ── HRA Percentage Labels ─────────────────────────────────────────────────
    // Index 0 = 8%, Index 1 = 16%, Index 2 = 24%, Index 3 = Not Applicable
    public static final ArrayList<String> getHraPercentLabels() {
        // Labels come back in insertion order, so a label's index is its add position; reordering
        // these calls changes which index stands for which rate.
        ArrayList<String> list = new ArrayList<>();
        list.add("५ लाख पेक्षा कमी लोकसंख्येची शहरे ८%");
        list.add("५ ते ५० लाख लोकसंख्येची शहरे १६%");
        list.add("५० लाखापेक्षा जास्त लोकसंख्येची शहरे २४%");
        list.add("लागू नाही");
        return list;
    }

    // ── Grade Pay / City Combo Labels ────────────────────────────────────────
    public static final ArrayList<String> getGradePayCityLabels() {
        // Six labels in three grade pay bands, each band listed as a large-city entry followed by
        // a small-city entry; the order of the adds fixes each index.
        ArrayList<String> list = new ArrayList<>();
        list.add("रु४३०० व त्यापेक्षा कमी ग्रेड पे मोठी शहरे - ४००रु");
        list.add("रु४३०० व त्यापेक्षा कमी ग्रेड पे लहान शहरे - ४००रु");
        list.add("रु४४०० ते ५४०० ग्रेड पे मोठी शहरे - १२००रु");
        list.add("रु४४०० ते ५४०० ग्रेड पे लहान शहरे - ६००रु");
        list.add("रु ५४०० पेक्षा जास्त ग्रेड पे मोठी शहरे - २४००रु");
        list.add("रु ५४०० पेक्षा जास्त ग्रेड पे लहान शहरे - १२००रु");
        return list;
    }

    // ── Rounding utility ─────────────────────────────────────────────────────

    // Rounds to the nearest hundred, halves rounding up.
    public static final int roundToHundred(int amount) {
        // Java's remainder keeps the amount's sign: 12349 gives 49 and rounds to 12300, 12350
        // gives 50 and rounds to 12400, while -160 gives -60, which is below 50, so it rounds
        // toward zero to -100. An amount within 100 of Integer.MAX_VALUE overflows when 100 is
        // added.
        int remainder = amount % 100;
        return (remainder < 50) ? (amount - remainder) : (amount - remainder + 100);
    }

    // ── Table of all supported pay scales ────────────────────────────────────

    public static final ArrayList<Payscale> getPayScaleEntries() {
        // Several labels appear twice with different second values but the same third value, for
        // example एस-४ with 1650 and 1700, both at 17100.
        ArrayList<Payscale> list = new ArrayList<>();
        list.add(new Payscale("एस-१", 1300, 15000));
        list.add(new Payscale("एस-२", 1400, 15300));
        list.add(new Payscale("एस-३", 1600, 16600));
        list.add(new Payscale("एस-४", 1650, 17100));
        list.add(new Payscale("एस-४", 1700, 17100));
        list.add(new Payscale("एस-५", 1800, 18000));
        list.add(new Payscale("एस-६", 1900, 19900));
        list.add(new Payscale("एस-७", 2000, 21700));
        list.add(new Payscale("एस-८", 2400, 25500));
        list.add(new Payscale("एस-९", 2500, 26400));
        list.add(new Payscale("एस-१०", 2800, 29200));
        list.add(new Payscale("एस-११", 2900, 30100));
        list.add(new Payscale("एस-११", 3000, 30100));
        list.add(new Payscale("एस-१२", 3500, 32000));
        list.add(new Payscale("एस-१३", 4100, 35400));
        list.add(new Payscale("एस-१३", 4200, 35400));
        list.add(new Payscale("एस-१४", 4300, 38600));
        list.add(new Payscale("एस-१५", 4400, 41800));
        list.add(new Payscale("एस-१६", 4500, 44900));
        list.add(new Payscale("एस-१६", 4600, 44900));
        list.add(new Payscale("एस-१७", 4800, 47600));
        list.add(new Payscale("एस-१८", 4900, 49100));
        list.add(new Payscale("एस-१८", 5000, 49100));
        list.add(new Payscale("एस-२०", 5400, 56100));
        list.add(new Payscale("एस-१९", 5000, 55100));
        list.add(new Payscale("एस-२०", 5400, 56100));
        list.add(new Payscale("एस-२१", 5500, 57100));
        list.add(new Payscale("एस-२२", 5700, 60000));
        list.add(new Payscale("एस-२२", 5800, 60000));
        list.add(new Payscale("एस-२३", 6600, 67700));
        list.add(new Payscale("एस-२४", 6900, 71100));
        list.add(new Payscale("एस-२५", 7600, 78800));
        list.add(new Payscale("एस-२६", 7900, 82200));
        list.add(new Payscale("एस-२७", 8700, 118500));
        list.add(new Payscale("एस-२८", 8800, 124800));
        list.add(new Payscale("एस-२९", 8900, 131100));
        list.add(new Payscale("एस-३०", 10000, 144200));
        // The last row passes 0 as its second value.
        list.add(new Payscale("एस-३१", 0, 182200));
        return list;
    }
}
