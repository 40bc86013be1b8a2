/*
 * Holds a lookup table from emoticon text codes to drawable resource ids, for turning a typed code
 * into an image. The static block fills the table once, when the class is loaded. size() reports
 * how many keys it holds, and getImgByName resolves one exact code to its drawable id, returning
 * -1 when the code is absent. Most images are registered twice, under a slash code such as "/::)"
 * and a bracketed word such as "[Smile]". So the table has more keys than distinct images, and
 * iterating it yields the codes in the order they were put.
 */
package com.fenrivel.framelib.ui.util;

import com.fenrivel.framelib.R;

import java.util.LinkedHashMap;

/**
 * Every member is static, so the table is shared by all callers in the process and is built at
 * most once per class loader.
 */
public class EmotionData {

    /**
     * LinkedHashMap keeps insertion order, so anything that walks the entries sees them in the
     * order of the put calls below; putting an existing key again replaces its value but keeps its
     * original position. The field is public and not final, so any caller that puts or removes
     * entries changes what size() and getImgByName report for everyone. Keys are compared exactly
     * and case-sensitively, so "/::d" and "/::D" are separate keys mapping to expression_23 and
     * expression_14.
     */
    public static LinkedHashMap<String, Integer> EMOTION_CLASSIC_MAP = new LinkedHashMap<>();


    //静态代码块,只在类加载时执行
    static {
        // Entries come in pairs that share one drawable id: the slash code first, then its
        // bracketed alias. Looking up either string yields the same resource.
        EMOTION_CLASSIC_MAP.put("/::)", R.drawable.expression_1);
        EMOTION_CLASSIC_MAP.put("[Smile]", R.drawable.expression_1);

        EMOTION_CLASSIC_MAP.put("/::~", R.drawable.expression_2);
        EMOTION_CLASSIC_MAP.put("[Grimace]", R.drawable.expression_2);

        EMOTION_CLASSIC_MAP.put("/::B", R.drawable.expression_3);
        EMOTION_CLASSIC_MAP.put("[Drool]", R.drawable.expression_3);

        EMOTION_CLASSIC_MAP.put("/::|", R.drawable.expression_4);
        EMOTION_CLASSIC_MAP.put("[Scowl]", R.drawable.expression_4);

        EMOTION_CLASSIC_MAP.put("/:8-)", R.drawable.expression_5);
        EMOTION_CLASSIC_MAP.put("[CoolGuy]", R.drawable.expression_5);

        EMOTION_CLASSIC_MAP.put("/::<", R.drawable.expression_6);
        EMOTION_CLASSIC_MAP.put("[Sob]", R.drawable.expression_6);

        EMOTION_CLASSIC_MAP.put("/::$", R.drawable.expression_7);
        EMOTION_CLASSIC_MAP.put("[Shy]", R.drawable.expression_7);

        EMOTION_CLASSIC_MAP.put("/::X", R.drawable.expression_8);
        EMOTION_CLASSIC_MAP.put("[Silent]", R.drawable.expression_8);

        EMOTION_CLASSIC_MAP.put("/::Z", R.drawable.expression_9);
        EMOTION_CLASSIC_MAP.put("[Sleep]", R.drawable.expression_9);

        EMOTION_CLASSIC_MAP.put("/::'(", R.drawable.expression_10);
        EMOTION_CLASSIC_MAP.put("[Cry]", R.drawable.expression_10);

        EMOTION_CLASSIC_MAP.put("/::-|", R.drawable.expression_11);
        EMOTION_CLASSIC_MAP.put("[Awkward]", R.drawable.expression_11);

        EMOTION_CLASSIC_MAP.put("/::@", R.drawable.expression_12);
        EMOTION_CLASSIC_MAP.put("[Angry]", R.drawable.expression_12);

        EMOTION_CLASSIC_MAP.put("/::P", R.drawable.expression_13);
        EMOTION_CLASSIC_MAP.put("[Tongue]", R.drawable.expression_13);

        EMOTION_CLASSIC_MAP.put("/::D", R.drawable.expression_14);
        EMOTION_CLASSIC_MAP.put("[Grin]", R.drawable.expression_14);

        EMOTION_CLASSIC_MAP.put("/::O", R.drawable.expression_15);
        EMOTION_CLASSIC_MAP.put("[Surprise]", R.drawable.expression_15);

        EMOTION_CLASSIC_MAP.put("/::(", R.drawable.expression_16);
        EMOTION_CLASSIC_MAP.put("[Frown]", R.drawable.expression_16);

        // This image has only the bracketed form registered, so no slash code resolves to it.
        EMOTION_CLASSIC_MAP.put("[囧]", R.drawable.expression_18);

        EMOTION_CLASSIC_MAP.put("/::Q", R.drawable.expression_19);
        EMOTION_CLASSIC_MAP.put("[Scream]", R.drawable.expression_19);

        EMOTION_CLASSIC_MAP.put("/::T", R.drawable.expression_20);
        EMOTION_CLASSIC_MAP.put("[Puke]", R.drawable.expression_20);

        EMOTION_CLASSIC_MAP.put("/:,@P", R.drawable.expression_21);
        EMOTION_CLASSIC_MAP.put("[Chuckle]", R.drawable.expression_21);

        EMOTION_CLASSIC_MAP.put("/:,@-D", R.drawable.expression_22);
        EMOTION_CLASSIC_MAP.put("[Joyful]", R.drawable.expression_22);

        EMOTION_CLASSIC_MAP.put("/::d", R.drawable.expression_23);
        EMOTION_CLASSIC_MAP.put("[Slight]", R.drawable.expression_23);

        EMOTION_CLASSIC_MAP.put("/:,@o", R.drawable.expression_24);
        EMOTION_CLASSIC_MAP.put("[Smug]", R.drawable.expression_24);

        EMOTION_CLASSIC_MAP.put("/:|-)", R.drawable.expression_26);
        EMOTION_CLASSIC_MAP.put("[Drowsy]", R.drawable.expression_26);

        EMOTION_CLASSIC_MAP.put("/::!", R.drawable.expression_27);
        EMOTION_CLASSIC_MAP.put("[Panic]", R.drawable.expression_27);

        EMOTION_CLASSIC_MAP.put("/::L", R.drawable.expression_28);
        EMOTION_CLASSIC_MAP.put("[Sweat]", R.drawable.expression_28);

        EMOTION_CLASSIC_MAP.put("/::>", R.drawable.expression_29);
        EMOTION_CLASSIC_MAP.put("[Laugh]", R.drawable.expression_29);

        EMOTION_CLASSIC_MAP.put("/::,@", R.drawable.expression_30);
        EMOTION_CLASSIC_MAP.put("[Commando]", R.drawable.expression_30);

        EMOTION_CLASSIC_MAP.put("/:,@f", R.drawable.expression_31);
        EMOTION_CLASSIC_MAP.put("[Determined]", R.drawable.expression_31);

        EMOTION_CLASSIC_MAP.put("/::-S", R.drawable.expression_32);
        EMOTION_CLASSIC_MAP.put("[Scold]", R.drawable.expression_32);

        // Keys may be short and may overlap other keys as prefixes; the lookup matches whole
        // strings only, so "/:?" never collides with longer codes that start the same way.
        EMOTION_CLASSIC_MAP.put("/:?", R.drawable.expression_33);
        EMOTION_CLASSIC_MAP.put("[Shocked]", R.drawable.expression_33);

        EMOTION_CLASSIC_MAP.put("/:,@x", R.drawable.expression_34);
        EMOTION_CLASSIC_MAP.put("[Shhh]", R.drawable.expression_34);

        // "/:,@@" is distinct from "/:@@" further down; the two keys resolve to different
        // drawables, expression_35 and expression_86.
        EMOTION_CLASSIC_MAP.put("/:,@@", R.drawable.expression_35);
        EMOTION_CLASSIC_MAP.put("[Dizzy]", R.drawable.expression_35);

        EMOTION_CLASSIC_MAP.put("/:,@!", R.drawable.expression_37);
        EMOTION_CLASSIC_MAP.put("[Toasted]", R.drawable.expression_37);

        EMOTION_CLASSIC_MAP.put("/:!!!", R.drawable.expression_38);
        EMOTION_CLASSIC_MAP.put("[Skull]", R.drawable.expression_38);

        EMOTION_CLASSIC_MAP.put("/:xx", R.drawable.expression_39);
        EMOTION_CLASSIC_MAP.put("[Hammer]", R.drawable.expression_39);

        EMOTION_CLASSIC_MAP.put("/:bye", R.drawable.expression_40);
        EMOTION_CLASSIC_MAP.put("[Wave]", R.drawable.expression_40);

        EMOTION_CLASSIC_MAP.put("/:wipe", R.drawable.expression_41);
        EMOTION_CLASSIC_MAP.put("[Speechless]", R.drawable.expression_41);

        EMOTION_CLASSIC_MAP.put("/:dig", R.drawable.expression_42);
        EMOTION_CLASSIC_MAP.put("[NosePick]", R.drawable.expression_42);

        EMOTION_CLASSIC_MAP.put("/:handclap", R.drawable.expression_43);
        EMOTION_CLASSIC_MAP.put("[Clap]", R.drawable.expression_43);

        EMOTION_CLASSIC_MAP.put("/:B-)", R.drawable.expression_45);
        EMOTION_CLASSIC_MAP.put("[Trick]", R.drawable.expression_45);

        // The bracket keys here contain a full-width exclamation mark, not an ASCII '!', so
        // "[Bah!L]" typed with the ASCII character will not be found and returns -1.
        EMOTION_CLASSIC_MAP.put("/:<>", R.drawable.expression_46);
        EMOTION_CLASSIC_MAP.put("[Bah！L]", R.drawable.expression_46);

        EMOTION_CLASSIC_MAP.put("/:@>", R.drawable.expression_47);
        EMOTION_CLASSIC_MAP.put("[Bah！R]", R.drawable.expression_47);

        EMOTION_CLASSIC_MAP.put("/::-O", R.drawable.expression_48);
        EMOTION_CLASSIC_MAP.put("[Yawn]", R.drawable.expression_48);

        EMOTION_CLASSIC_MAP.put("/:>-|", R.drawable.expression_49);
        EMOTION_CLASSIC_MAP.put("[Pooh-pooh]", R.drawable.expression_49);

        EMOTION_CLASSIC_MAP.put("/:P-(", R.drawable.expression_50);
        EMOTION_CLASSIC_MAP.put("[Shrunken]", R.drawable.expression_50);

        EMOTION_CLASSIC_MAP.put("/::'|", R.drawable.expression_51);
        EMOTION_CLASSIC_MAP.put("[TearingUp]", R.drawable.expression_51);

        EMOTION_CLASSIC_MAP.put("/:X-)", R.drawable.expression_52);
        EMOTION_CLASSIC_MAP.put("[Sly]", R.drawable.expression_52);

        EMOTION_CLASSIC_MAP.put("/::*", R.drawable.expression_53);
        EMOTION_CLASSIC_MAP.put("[Kiss]", R.drawable.expression_53);

        EMOTION_CLASSIC_MAP.put("/:8*", R.drawable.expression_55);
        EMOTION_CLASSIC_MAP.put("[Whimper]", R.drawable.expression_55);

        EMOTION_CLASSIC_MAP.put("/:pd", R.drawable.expression_56);
        EMOTION_CLASSIC_MAP.put("[Cleaver]", R.drawable.expression_56);

        EMOTION_CLASSIC_MAP.put("/:<W>", R.drawable.expression_57);
        EMOTION_CLASSIC_MAP.put("[Watermelon]", R.drawable.expression_57);

        EMOTION_CLASSIC_MAP.put("/:beer", R.drawable.expression_58);
        EMOTION_CLASSIC_MAP.put("[Beer]", R.drawable.expression_58);

        EMOTION_CLASSIC_MAP.put("/:coffee", R.drawable.expression_61);
        EMOTION_CLASSIC_MAP.put("[Coffee]", R.drawable.expression_61);

        EMOTION_CLASSIC_MAP.put("/:pig", R.drawable.expression_63);
        EMOTION_CLASSIC_MAP.put("[Pig]", R.drawable.expression_63);

        EMOTION_CLASSIC_MAP.put("/:rose", R.drawable.expression_64);
        EMOTION_CLASSIC_MAP.put("[Rose]", R.drawable.expression_64);

        EMOTION_CLASSIC_MAP.put("/:fade", R.drawable.expression_65);//凋谢
        EMOTION_CLASSIC_MAP.put("[Wilt]", R.drawable.expression_65);

        EMOTION_CLASSIC_MAP.put("/:showlove", R.drawable.expression_66);//嘴唇
        EMOTION_CLASSIC_MAP.put("[Lips]", R.drawable.expression_66);

        EMOTION_CLASSIC_MAP.put("/:heart", R.drawable.expression_67);//爱心
        EMOTION_CLASSIC_MAP.put("[Heart]", R.drawable.expression_67);

        EMOTION_CLASSIC_MAP.put("/:break", R.drawable.expression_68);//伤心
        EMOTION_CLASSIC_MAP.put("[BrokenHeart]", R.drawable.expression_68);

        EMOTION_CLASSIC_MAP.put("/:cake", R.drawable.expression_69);//蛋糕
        EMOTION_CLASSIC_MAP.put("[Cake]", R.drawable.expression_69);

        // From here on, the image entries have only a slash code and no bracketed alias, so asking
        // for a bracket word for these images returns -1.
        EMOTION_CLASSIC_MAP.put("/:bome", R.drawable.expression_71);//炸弹

        EMOTION_CLASSIC_MAP.put("/:shit", R.drawable.expression_75);//便便

        EMOTION_CLASSIC_MAP.put("/:moon", R.drawable.expression_76);//月亮

        EMOTION_CLASSIC_MAP.put("/:sun", R.drawable.expression_77);//太阳

        EMOTION_CLASSIC_MAP.put("/:hug", R.drawable.expression_79);

        EMOTION_CLASSIC_MAP.put("/:strong", R.drawable.expression_80);//赞

        EMOTION_CLASSIC_MAP.put("/:weak", R.drawable.expression_81);

        EMOTION_CLASSIC_MAP.put("/:share", R.drawable.expression_82);//握手

        EMOTION_CLASSIC_MAP.put("/:v", R.drawable.expression_83);//胜利

        EMOTION_CLASSIC_MAP.put("/:@)", R.drawable.expression_84);

        EMOTION_CLASSIC_MAP.put("/:jj", R.drawable.expression_85);

        EMOTION_CLASSIC_MAP.put("/:@@", R.drawable.expression_86);

        EMOTION_CLASSIC_MAP.put("/:ok", R.drawable.expression_90);

        // These last two images are reachable only by their bracketed names; no slash code maps to
        // them.
        EMOTION_CLASSIC_MAP.put("[Smirk]", R.drawable.expression_91);
        EMOTION_CLASSIC_MAP.put("[Facepalm]", R.drawable.expression_92);
    }


    /**
     * Counts keys, not distinct images. Each paired image adds two, so "/::)" and "[Smile]"
     * together contribute 2 while referring to the single drawable expression_1. Anything added to
     * or removed from the public map shows up here at once.
     */
    public static int size() {
        return EMOTION_CLASSIC_MAP.size();
    }


    /**
     * Performs an exact, case-sensitive key lookup; it does not search inside longer text, so the
     * caller must already have isolated the code. For example, "[Smile]" returns
     * R.drawable.expression_1, while "[smile]" or " [Smile]" returns -1. A null argument also
     * gives -1, because LinkedHashMap accepts a null key on get and there is no null entry.
     * Callers must test for -1 before passing the result on as a resource id.
     */
    public static int getImgByName(String imgName) {
        Integer integer = EMOTION_CLASSIC_MAP.get(imgName);
        // The map stores boxed Integers, so the null check must come before unboxing. Returning
        // the missing entry straight as an int would throw a NullPointerException instead of
        // yielding the -1 marker.
        return integer == null ? -1 : integer;
    }

}
