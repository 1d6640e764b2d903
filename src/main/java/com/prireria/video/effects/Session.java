/*
 * Holds app-wide static state: the fixed catalog of filter entries and the screen the user came
 * from. The static block fills filters once, when the class is first used, with 40 entries built
 * from ic_ef1 to ic_ef40 in that order. Each entry pairs a drawable with two colors and a caption,
 * which an adapter built on this list reads by position. site is not set here; other screens
 * assign it, and PublishActivity reads it to decide whether a video must be processed before
 * playback.
 */
package com.prireria.video.effects;

import android.graphics.Color;

import com.prireria.video.effects.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class Session {
    /**
     * Public, static and mutable, so any code can add or reorder entries. Index i is the entry
     * added at step i of the block below, counting from 0.
     */
    public static List<FilterTO> filters = new ArrayList<>();
    /**
     * Starts as null. PublishActivity calls equals on it, so it must be assigned before that
     * screen opens, or no video plays.
     */
    public static Constant.COMING_SITE site;

    static {
        // Each color is parsed from #rrggbb, which gives a fully opaque color. A malformed string
        // would throw while the class initializes, and Session would then fail to load.
        filters.add(new FilterTO(
                R.drawable.ic_ef1,
                Color.parseColor("#451795"),
                Color.parseColor("#ffffff"),
                "M.Avatar"));
        filters.add(new FilterTO(
                R.drawable.ic_ef2,
                Color.parseColor("#1b485f"),
                Color.parseColor("#ffffff"),
                "M.Avatar.2"));
        // Uses the same color and caption as the entry above, so only the drawable and the
        // position tell the two apart.
        filters.add(new FilterTO(
                R.drawable.ic_ef3,
                Color.parseColor("#1b485f"),
                Color.parseColor("#ffffff"),
                "M.Avatar.2"));
        filters.add(new FilterTO(
                R.drawable.ic_ef4,
                Color.parseColor("#312d34"),
                Color.parseColor("#ffffff"),
                "M.Matrix.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef5,
                Color.parseColor("#2e2249"),
                Color.parseColor("#ffffff"),
                "M.Matrix.2"));
        filters.add(new FilterTO(
                R.drawable.ic_ef6,
                Color.parseColor("#6f635a"),
                Color.parseColor("#ffffff"),
                "M.1950"));
        filters.add(new FilterTO(
                R.drawable.ic_ef7,
                Color.parseColor("#644426"),
                Color.parseColor("#ffffff"),
                "M.Lord.R1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef8,
                Color.parseColor("#483d29"),
                Color.parseColor("#ffffff"),
                "M.Lord.R2"));
        filters.add(new FilterTO(
                R.drawable.ic_ef9,
                Color.parseColor("#483e36"),
                Color.parseColor("#ffffff"),
                "M.Jura.Park"));
        filters.add(new FilterTO(
                R.drawable.ic_ef10,
                Color.parseColor("#7d5a44"),
                Color.parseColor("#ffffff"),
                "M.2012"));
        filters.add(new FilterTO(
                R.drawable.ic_ef11,
                Color.parseColor("#45472d"),
                Color.parseColor("#ffffff"),
                "M.K.Kong"));
        // Its caption repeats the one above, though the colors differ; code that looks filters up
        // by caption would not tell these two apart.
        filters.add(new FilterTO(
                R.drawable.ic_ef12,
                Color.parseColor("#336d7c"),
                Color.parseColor("#ffffff"),
                "M.K.Kong"));
        filters.add(new FilterTO(
                R.drawable.ic_ef13,
                Color.parseColor("#001438"),
                Color.parseColor("#ffffff"),
                "M.Dark.Night"));
        filters.add(new FilterTO(
                R.drawable.ic_ef14,
                Color.parseColor("#545559"),
                Color.parseColor("#ffffff"),
                "M.Cartoon.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef15,
                Color.parseColor("#8592b3"),
                Color.parseColor("#ffffff"),
                "M.Cartoon.2"));
        // The first color is black here and in M.Nice.1, while every entry keeps white as its
        // second color.
        filters.add(new FilterTO(
                R.drawable.ic_ef16,
                Color.parseColor("#000000"),
                Color.parseColor("#ffffff"),
                "M.Beauty"));
        filters.add(new FilterTO(
                R.drawable.ic_ef17,
                Color.parseColor("#7d6b7a"),
                Color.parseColor("#ffffff"),
                "M.Holly.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef18,
                Color.parseColor("#3f7b56"),
                Color.parseColor("#ffffff"),
                "M.Green.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef19,
                Color.parseColor("#000000"),
                Color.parseColor("#ffffff"),
                "M.Nice.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef20,
                Color.parseColor("#e95439"),
                Color.parseColor("#ffffff"),
                "M.Pink.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef21,
                Color.parseColor("#3548c8"),
                Color.parseColor("#ffffff"),
                "M.Blue.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef22,
                Color.parseColor("#446870"),
                Color.parseColor("#ffffff"),
                "M.Suzi.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef23,
                Color.parseColor("#40a5c4"),
                Color.parseColor("#ffffff"),
                "M.Amar.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef24,
                Color.parseColor("#f2e376"),
                Color.parseColor("#ffffff"),
                "M.Khuu.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef25,
                Color.parseColor("#fcb1b8"),
                Color.parseColor("#ffffff"),
                "M.Anu.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef26,
                Color.parseColor("#a5b6e4"),
                Color.parseColor("#ffffff"),
                "M.Gerel.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef27,
                Color.parseColor("#0a2145"),
                Color.parseColor("#ffffff"),
                "M.Ex.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef28,
                Color.parseColor("#bfbfbf"),
                Color.parseColor("#ffffff"),
                "M.Gr.1"));
        // Shares its first color with the entry above; only the drawable and the caption differ.
        filters.add(new FilterTO(
                R.drawable.ic_ef29,
                Color.parseColor("#bfbfbf"),
                Color.parseColor("#ffffff"),
                "M.Prt.2"));
        filters.add(new FilterTO(
                R.drawable.ic_ef30,
                Color.parseColor("#fec8d4"),
                Color.parseColor("#ffffff"),
                "M.Sw.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef31,
                Color.parseColor("#fcd06c"),
                Color.parseColor("#ffffff"),
                "M.Sw.2"));
        filters.add(new FilterTO(
                R.drawable.ic_ef32,
                Color.parseColor("#fd8af5"),
                Color.parseColor("#ffffff"),
                "M.Sw.3"));
        filters.add(new FilterTO(
                R.drawable.ic_ef33,
                Color.parseColor("#feadfd"),
                Color.parseColor("#ffffff"),
                "M.Sw.4"));
        filters.add(new FilterTO(
                R.drawable.ic_ef34,
                Color.parseColor("#507e38"),
                Color.parseColor("#ffffff"),
                "M.G.1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef35,
                Color.parseColor("#a26924"),
                Color.parseColor("#ffffff"),
                "M.G.2"));
        filters.add(new FilterTO(
                R.drawable.ic_ef36,
                Color.parseColor("#fff253"),
                Color.parseColor("#ffffff"),
                "M.G.3"));
        filters.add(new FilterTO(
                R.drawable.ic_ef37,
                Color.parseColor("#71597a"),
                Color.parseColor("#ffffff"),
                "M.I1"));
        filters.add(new FilterTO(
                R.drawable.ic_ef38,
                Color.parseColor("#7a7500"),
                Color.parseColor("#ffffff"),
                "M.I2"));
        filters.add(new FilterTO(
                R.drawable.ic_ef39,
                Color.parseColor("#482e2e"),
                Color.parseColor("#ffffff"),
                "M.I3"));
        // Last of the 40 entries, at index 39, so valid positions run from 0 to 39.
        filters.add(new FilterTO(
                R.drawable.ic_ef40,
                Color.parseColor("#b08f18"),
                Color.parseColor("#ffffff"),
                "M.I4"));
    }
}
