/*
 * Serves as a static data layer: it queries LitePal-stored SortBean records by tag, date, name and
 * flags, returns a stored CountdownBean or XingZuoBean and creates a default one on first use,
 * builds a zodiac list from parallel arrays, and pushes the home-screen widgets. refreshWidgets
 * reuses findPhoneHomeSorts to choose the record both widgets show. The zodiac arrays are read
 * together by index, so an entry at position i in one belongs with position i in the others. The
 * public static arrays are shared process-wide, so any caller sees changes made by any other
 * caller.
 */
package app.data;

import android.util.Log;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.CountdownBean;
import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.bean.XingZuoBean;

import org.litepal.LitePal;

/**
 * Holds no instance state and every member is static, so callers use it as
 * AppDataRepository.method() and the mutable public arrays act as globals.
 */
public class AppDataRepository {

    /**
     * Matches only rows whose tagName column equals the empty string; under SQL comparison rules a
     * row with a NULL tagName does not match.
     */
    public static java.util.List<SortBean> findUntaggedSorts() {
        return LitePal.where(
                "tagName = ?",
                "").find(SortBean.class);
    }

    /**
     * Callers get a new list every time, never null. Memorial days are kept apart so they can be
     * placed last. Only "全部" and "首页" load every row; any other tag is queried directly. Example:
     * for "首页", take A (tag "x", showHome 1, memorial), B (tag "x", showHome 0), C (tag empty,
     * showHome 1) and D (tag "y", showHome 1). B fails showHome and C fails the tag test, so the
     * result is [D, A].
     */
    public static java.util.List<SortBean> findSortsByTag(String tag) {
        java.util.ArrayList<SortBean> allList = new java.util.ArrayList<>();
        java.util.ArrayList<SortBean> memorialDays = new java.util.ArrayList<>();

        // Both special tags share one findAll pass. "首页" adds the showHome == 1 test, while "全部"
        // keeps every tagged row.
        if ("全部".equals(tag) || "首页".equals(tag)) {
            java.util.List<SortBean> allSorts = LitePal.findAll(SortBean.class);
            if (!util.CollectionUtils.isEmpty(allSorts)) {
                for (SortBean bean : allSorts) {
                    if ("首页".equals(tag)) {
                        // TextUtils.isEmpty is true for both null and "", so untagged rows are
                        // dropped in both special modes.
                        if (!android.text.TextUtils.isEmpty(bean.getTagName())
                                && bean.getShowHome() == 1) {
                            if (bean.isMemorialDay()) {
                                memorialDays.add(bean);
                            } else {
                                allList.add(bean);
                            }
                        }
                    } else if (!android.text.TextUtils.isEmpty(bean.getTagName())) {
                        if (bean.isMemorialDay()) {
                            memorialDays.add(bean);
                        } else {
                            allList.add(bean);
                        }
                    }
                }
            }
        } else {
            // The tag is not checked for emptiness on this path, so passing "" returns the
            // untagged rows split and ordered the same way.
            java.util.List<SortBean> tagSorts =
                    LitePal.where("tagName = ?", tag).find(SortBean.class);
            if (!util.CollectionUtils.isEmpty(tagSorts)) {
                for (SortBean bean : tagSorts) {
                    if (bean.isMemorialDay()) {
                        memorialDays.add(bean);
                    } else {
                        allList.add(bean);
                    }
                }
            }
        }

        // 纪念日排在其他条目之后
        java.util.Collections.sort(allList);
        // Sorting the two lists separately and then appending keeps memorial days as one block at
        // the tail. A single sort over a merged list would mix them in by their compareTo order.
        java.util.Collections.sort(memorialDays);
        // The memorial block ends up after all other entries, and each part keeps its own sorted
        // order.
        allList.addAll(memorialDays);
        return allList;
    }

    /**
     * This is an exact string match on maleDate, so the argument must use the same text format the
     * records were saved with.
     */
    public static java.util.List<SortBean> findSortsByDate(String date) {
        return LitePal.where(
                "maleDate = ?", date).find(SortBean.class);
    }

    /**
     * LitePal's where takes String arguments, so the int is turned into text first: flag 1 becomes
     * "1".
     */
    public static java.util.List<SortBean> findPhoneHomeSorts(int flag) {
        return LitePal.where(
                "isPhoneHomeShow = ?", "" + flag).find(SortBean.class);
    }

    /**
     * Combines the untagged condition from findUntaggedSorts with an exact name match. The
     * trailing space inside the condition string does not affect the SQL.
     */
    public static java.util.List<SortBean> findUntaggedSortsByName(String name) {
        return LitePal.where(
                "tagName = ? and name = ? ",
                "", name).find(SortBean.class);
    }

    /**
     * Both modes require a non-empty tag, getDifference() > 0 and getAddDay() != 1, and check =
     * true also requires isMilestone(). Example: a tagged row with difference 5, addDay 0 and
     * isMilestone false is included when check is false and excluded when check is true.
     */
    public static java.util.List<SortBean> findMilestones(boolean check) {
        java.util.List<SortBean> allSorts = LitePal.findAll(SortBean.class);
        // Writes an error-level log entry on every call, whether or not any rows exist.
        Log.e("findTagMiles", "进来了");
        java.util.ArrayList<SortBean> milestones = new java.util.ArrayList<>();
        if (!util.CollectionUtils.isEmpty(allSorts)) {
            for (SortBean bean : allSorts) {
                if (check) {
                    if (bean.isMilestone()
                            && !android.text.TextUtils.isEmpty(bean.getTagName())
                            && bean.getDifference() > 0
                            && bean.getAddDay() != 1) {
                        milestones.add(bean);
                    }
                } else if (!android.text.TextUtils.isEmpty(bean.getTagName())
                        && bean.getDifference() > 0
                        && bean.getAddDay() != 1) {
                    milestones.add(bean);
                }
            }
        }
        // The result uses SortBean's own compareTo ordering. Memorial days are not split out here
        // as they are in findSortsByTag.
        java.util.Collections.sort(milestones);
        return milestones;
    }

    /**
     * Returns the first row findAll yields. Only when the table is empty does it build one default
     * bean, save it and return it, so later calls read that saved row back.
     */
    public static CountdownBean getDefaultCountdown() {
        java.util.List<CountdownBean> beans =
                LitePal.findAll(CountdownBean.class);
        if (util.CollectionUtils.isEmpty(beans)) {
            CountdownBean bean = new CountdownBean();
            // These four setters are the only fields the default row gets; anything else keeps
            // CountdownBean's own defaults.
            bean.setBagId(0);
            bean.setTitle("勇于攀登,傲视一切");
            bean.setDownTime("00:10:00");
            bean.setCloseTime("00:03:00");
            bean.save();
            return bean;
        }
        return beans.get(0);
    }

    /**
     * Works like getDefaultCountdown: an empty table gets one default row built from entry 1 of
     * the zodiac arrays; otherwise the first stored row is returned unchanged.
     */
    public static XingZuoBean getDefaultXingZuo() {
        java.util.List<XingZuoBean> beans =
                LitePal.findAll(XingZuoBean.class);
        if (util.CollectionUtils.isEmpty(beans)) {
            // A single index reads all four parallel arrays and is also stored as the icon, so
            // icon 1 goes with zodiacNames[1], zodiacKeys[1], zodiacDescriptions[1] and
            // zodiacDateRanges[1].
            int icon = 1;
            XingZuoBean bean = new XingZuoBean();
            bean.setName(zodiacNames[icon]);
            bean.setParam(zodiacKeys[icon]);
            bean.setCharacter(zodiacDescriptions[icon]);
            bean.setIcon(icon);
            bean.setXingZuodate(zodiacDateRanges[icon]);
            bean.save();
            return bean;
        }
        return beans.get(0);
    }

    /**
     * Builds unsaved beans, one per entry in zodiacNames, with icon set to the index. The other
     * three arrays must be at least as long, or the loop throws ArrayIndexOutOfBoundsException.
     * Each call returns a fresh list.
     */
    public static java.util.ArrayList<XingZuoBean> buildXingZuoList() {
        java.util.ArrayList<XingZuoBean> beans = new java.util.ArrayList<>();
        for (int i = 0; i < zodiacNames.length; i++) {
            XingZuoBean bean = new XingZuoBean();
            bean.setName(zodiacNames[i]);
            bean.setParam(zodiacKeys[i]);
            bean.setCharacter(zodiacDescriptions[i]);
            bean.setXingZuodate(zodiacDateRanges[i]);
            bean.setIcon(i);
            beans.add(bean);
        }
        return beans;
    }

    public static void refreshWidgets(android.content.Context context) {
        // Stays null when no row has isPhoneHomeShow = 1. The same value, null or the first match,
        // is passed to both bindViews calls.
        SortBean sort = null;
        java.util.List<SortBean> phoneSorts =
                findPhoneHomeSorts(1);

        if (!util.CollectionUtils.isEmpty(phoneSorts)) {
            sort = phoneSorts.get(0);
        }

        // updateAppWidget(ComponentName, RemoteViews) replaces the views of every placed instance
        // of that provider at once, so all copies of this widget show the same record.
        android.content.ComponentName componentName = new android.content.ComponentName(
                "com.elvitro.hxguan", "com.elvitro.hxguan.NewAppWidget");
        android.widget.RemoteViews remoteViews = new android.widget.RemoteViews(
                "com.elvitro.hxguan", R.layout.new_app_widget);
        com.elvitro.hxguan.NewAppWidget.bindViews(context, remoteViews, sort);
        android.appwidget.AppWidgetManager.getInstance(context)
                .updateAppWidget(componentName, remoteViews);

        // The second widget gets its own RemoteViews built from its own layout but is bound to the
        // same record as the first.
        android.content.ComponentName componentName2 = new android.content.ComponentName(
                "com.elvitro.hxguan", "com.elvitro.hxguan.TwoAppWidget");
        android.widget.RemoteViews remoteViews2 = new android.widget.RemoteViews(
                "com.elvitro.hxguan", R.layout.two_app_widget);
        com.elvitro.hxguan.TwoAppWidget.bindViews(context, remoteViews2, sort);
        android.appwidget.AppWidgetManager.getInstance(context)
                .updateAppWidget(componentName2, remoteViews2);
    }

    /**
     * Filled in the static block with 41 ids, indices 0 to 40.
     */
    public static int[] sortIconIds;
    /**
     * Filled in the static block with 40 ids, indices 0 to 39. An index of 40 is valid for
     * sortIconIds but not here.
     */
    public static int[] sortColorIds;

    // 星座数据
    public static String[] zodiacNames = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    /**
     * Entry i pairs with zodiacNames[i]. This is the value buildXingZuoList and getDefaultXingZuo
     * store through setParam.
     */
    public static String[] zodiacKeys = {"shuiping", "shuangyu", "baiyang", "jinniu", "shuangzi", "juxie", "shizi", "chunv", "tiancheng", "tianxie", "sheshou", "mojie"};
    /**
     * Twelve resource ids in the same order as zodiacNames, so index i gives the title image for
     * name i.
     */
    public static int[] zodiacTitleIds = {R.mipmap.xingzuo_title_0, R.mipmap.xingzuo_title_1, R.mipmap.xingzuo_title_2, R.mipmap.xingzuo_title_3, R.mipmap.xingzuo_title_4, R.mipmap.xingzuo_title_5, R.mipmap.xingzuo_title_6, R.mipmap.xingzuo_title_7, R.mipmap.xingzuo_title_8, R.mipmap.xingzuo_title_9, R.mipmap.xingzuo_title_10, R.mipmap.xingzuo_title_11};
    /**
     * Twelve range strings in the same order as zodiacNames. Each is stored as text through
     * setXingZuodate and is not parsed in the methods shown.
     */
    public static String[] zodiacDateRanges = {"1月20日-2月18日", "2月19日-3月20日", "3月21日-4月19日", "4月20日-5月20日", "5月21日-6月21日", "6月22日-7月22日", "7月23日-8月22日", "8月23日-9月22日", "9月23日-10月23日", "10月24日-11月22日", "11月23日-12月21日", "12月22日-1月19日"};

    /**
     * Ten ids, indices 0 to 9. This array and the next four are the rows of habitIconGroups below.
     */
    public static int[] habitIconsGroup0 = {R.mipmap.habit_icon_0_0, R.mipmap.habit_icon_0_1, R.mipmap.habit_icon_0_2, R.mipmap.habit_icon_0_3, R.mipmap.habit_icon_0_4, R.mipmap.habit_icon_0_5, R.mipmap.habit_icon_0_6, R.mipmap.habit_icon_0_7, R.mipmap.habit_icon_0_8, R.mipmap.habit_icon_0_9};
    public static int[] habitIconsGroup1 = {R.mipmap.habit_icon_1_0, R.mipmap.habit_icon_1_1, R.mipmap.habit_icon_1_2, R.mipmap.habit_icon_1_3, R.mipmap.habit_icon_1_4, R.mipmap.habit_icon_1_5, R.mipmap.habit_icon_1_6, R.mipmap.habit_icon_1_7, R.mipmap.habit_icon_1_8, R.mipmap.habit_icon_1_9};
    public static int[] habitIconsGroup2 = {R.mipmap.habit_icon_2_0, R.mipmap.habit_icon_2_1, R.mipmap.habit_icon_2_2, R.mipmap.habit_icon_2_3, R.mipmap.habit_icon_2_4, R.mipmap.habit_icon_2_5, R.mipmap.habit_icon_2_6, R.mipmap.habit_icon_2_7, R.mipmap.habit_icon_2_8, R.mipmap.habit_icon_2_9};
    public static int[] habitIconsGroup3 = {R.mipmap.habit_icon_3_0, R.mipmap.habit_icon_3_1, R.mipmap.habit_icon_3_2, R.mipmap.habit_icon_3_3, R.mipmap.habit_icon_3_4, R.mipmap.habit_icon_3_5, R.mipmap.habit_icon_3_6, R.mipmap.habit_icon_3_7, R.mipmap.habit_icon_3_8, R.mipmap.habit_icon_3_9};
    public static int[] habitIconsGroup4 = {R.mipmap.habit_icon_4_0, R.mipmap.habit_icon_4_1, R.mipmap.habit_icon_4_2, R.mipmap.habit_icon_4_3, R.mipmap.habit_icon_4_4, R.mipmap.habit_icon_4_5, R.mipmap.habit_icon_4_6, R.mipmap.habit_icon_4_7, R.mipmap.habit_icon_4_8, R.mipmap.habit_icon_4_9};

    /**
     * Five groups of ten ids, read as habitIconGroups[group][i]; the inner arrays are shared, so
     * a write through either name changes both.
     */
    public static int[][] habitIconGroups = {habitIconsGroup0, habitIconsGroup1, habitIconsGroup2, habitIconsGroup3, habitIconsGroup4};

    /**
     * Twelve texts in the same order as zodiacNames. Both buildXingZuoList and getDefaultXingZuo
     * index this array with the same i they use for names, so reordering or removing an entry
     * misaligns every bean built from it.
     */
    public static String[] zodiacDescriptions = {
            "前卫、有主见、古灵精怪水瓶座——黄道宫上的第十一个星座，主宰星为天王星，思想前卫，有开拓精神。他们是反习俗、不愿随声附和的人，说话和做事全凭自己的兴趣，很有自己的主张，追求独一无二的生活方式。\n\n \n\n对于他们来说，物质享受与精神充实同等重要。他们个性友善博爱，极富创意和远见，善于观察分析，古灵精怪。",
            "感性浪漫、多才多艺、体贴双鱼座——黄道宫上最后一个星座，主宰星为海王星，注重心灵，非常感性。双鱼座体贴、思想脱俗、多才多艺，在他们身上有一种令人难以抵御的奇异魅力。\n\n \n\n他们极具浪漫情怀，在知性与感性的冲击下，往往能成为一个无与伦比的艺术家。他们生性善解人意、坦诚而迷人，喜欢罗曼蒂克的感觉。",
            "活力四射、自我、冲动白羊座——处于代表新生的黄道第一宫，就如同它所处的位置一样，白羊座的人充满了新生儿的活力，释放出一种生机勃勃的气息。\n\n \n\n他们善良、勇敢、正直、慷慨、简单率真、行动力十足，且富有冒险精神，在他们的身上，你能看见一颗热烈跳动着的纯洁的赤子之心，这是其他星座无法比拟的最原始的质朴和纯真。",
            "稳重、低调、固执金牛座——黄道第二个星座，公牛就是其代表动物。金牛座的人给人感觉稳重、务实，追求稳定与和谐，值得信赖。\n\n \n\n就如同公牛一般，勤勤恳恳，踏踏实实做好份内事，安静却充满力量，稳健地追求自我价值的实现。有时他们也显得固执己见，对钱财看得很重。这多是因为他们害怕变动，喜欢安定，害怕没有安全感的缘故。",
            "双重性格、机敏、善变双子座——黄道宫上的第三个星座，是第一个风相星座。受水星守护，思维敏捷，有良好的沟通能力，反应迅速，适应力强。\n\n \n\n双子座的人追求并享受生动、多姿多彩、富于变化的生活环境，平淡、一成不变的环境难以引起他们的兴趣。因为他们有很强的交际能力，所以身边不缺朋友，风趣机智的表现也常受周围人的欢迎。",
            "心思细密、友善、居家巨蟹座——黄道宫上的第四个星座，主宰星为月亮。心思细密，感受力强，保护意识强烈，家庭观念浓厚，有强烈的责任心及牺牲奉献精神。他们擅长持家，喜欢安定祥和的家庭氛围，对长辈孝顺，对兄弟姐妹、朋友非常友善，努力创造和谐与美满。\n\n \n\n当然，他们的自我保护的意识也非常强烈，一点点的风吹草动都有可能心潮起伏，当有人侵犯了他们内心的那块净土时，他们也会伸出钳子示威。",
            "阳光、霸气、表现欲狮子座——黄道宫上的第五个星座，主宰星为太阳。阳光灿烂，充满活力，感觉有使不完的能量;表现欲强烈，举手投足之间充满了闪耀的魅力，很容易成为众人瞩目的焦点。\n\n \n\n他们身上散发出来的热力很容易感染周围的人，让大家跟着一起舞动生活。他们对权力地位的追求非常执着，以捍卫其领导地位，欲望也是他们不断向前的动力源泉。",
            "严谨、理性、真诚处女座——黄道宫上的第六个星座，主宰星为水星。思路清晰，冷静理性，待人真诚，但保持一定的距离。受到主宰星水星的影响，他们独立，思维敏捷，乐于为人服务，易受人欢迎。\n\n \n\n生活态度严谨，要求一丝不苟，有自己的道德底线，不会乱来;喜欢安静舒适的环境，最怕无序、杂乱无章;他们也希望获得周围人的肯定，听到认同的声音他们会更有斗志。",
            "优雅、亲和、真实天秤座——黄道宫上的第七个星座，主宰星为金星。他们极具风度，浑身充满了优雅的贵人气息，喜欢与人群接触，不喜欢单打独斗，对于具有美感的事物特别感兴趣。\n\n \n\n出色的交际能力让他们很容易与人打成一片;他们很注意自己的外在形象，希望在他人面前表现出完美的一面，但也易让人感觉虚荣、做作。",
            "冷静理性、坚韧、神秘天蝎座——黄道宫上的第八个星座，主宰星为火星和冥王星。能量强大，精力旺盛，有强烈责任感、韧性强、黑白分明、意志力强、支配欲强烈，对于生命的奥秘有独特的见解。\n\n \n\n他们的城府颇深，待人处事非常冷静理性，不苟言笑，有着强烈的第六感，以及神秘的吸引力。虽然有着敏锐的观察力，但往往仍靠感觉来决定一切。",
            "积极乐观、坦率、不拘小节射手座——黄道宫上的第九个星座，主宰星为木星。他们有着轻松愉快、活泼开朗的人生观。做人非常坦荡，待人真诚热情，积极乐观的一面很吸引人，非常受人欢迎。\n\n \n\n他们属于乐观、坦率、聪慧的类型，特立独行，颇富直觉与鼓舞他人的力量，思想开明、适应力强，不拘小节，生性幽默，很懂得享受生活。",
            "和蔼、心胸宽广、有担当摩羯座——黄道宫上的第十个星座，主宰星为土星，有着成熟认真的人生观。他们就像将领，能担当大任，追求高难度的理想，喜欢控制全局，善于独立实现自己心中的理想。\n\n \n\n喜欢从容不迫、深思熟虑，待人亲切和蔼、心胸宽广、有抱负，以踏实的方式追求成功，信奉有付出就会有回报的信条。"
    };

    static {
        // Static initializers run once, in textual order, when the class is first initialized, so
        // both arrays are filled before any outside code can read them.
        sortIconIds = new int[]{
                R.mipmap.sort_icon_0,
                R.mipmap.sort_icon_1,
                R.mipmap.sort_icon_2,
                R.mipmap.sort_icon_3,
                R.mipmap.sort_icon_4,
                R.mipmap.sort_icon_5,
                R.mipmap.sort_icon_6,
                R.mipmap.sort_icon_7,
                R.mipmap.sort_icon_8,
                R.mipmap.sort_icon_9,
                R.mipmap.sort_icon_10,
                R.mipmap.sort_icon_11,
                R.mipmap.sort_icon_12,
                R.mipmap.sort_icon_13,
                R.mipmap.sort_icon_14,
                R.mipmap.sort_icon_15,
                R.mipmap.sort_icon_16,
                R.mipmap.sort_icon_17,
                R.mipmap.sort_icon_18,
                R.mipmap.sort_icon_19,
                R.mipmap.sort_icon_20,
                R.mipmap.sort_icon_21,
                R.mipmap.sort_icon_22,
                R.mipmap.sort_icon_23,
                R.mipmap.sort_icon_24,
                R.mipmap.sort_icon_25,
                R.mipmap.sort_icon_26,
                R.mipmap.sort_icon_27,
                R.mipmap.sort_icon_28,
                R.mipmap.sort_icon_29,
                R.mipmap.sort_icon_30,
                R.mipmap.sort_icon_31,
                R.mipmap.sort_icon_32,
                R.mipmap.sort_icon_33,
                R.mipmap.sort_icon_34,
                R.mipmap.sort_icon_35,
                R.mipmap.sort_icon_36,
                R.mipmap.sort_icon_37,
                R.mipmap.sort_icon_38,
                R.mipmap.sort_icon_39,
                R.mipmap.sort_icon_40
        };
        // The entries end at sort_bag_39, one fewer than the icon array, so the two arrays do not
        // share a full index range.
        sortColorIds = new int[]{
                R.mipmap.sort_bag_0,
                R.mipmap.sort_bag_1,
                R.mipmap.sort_bag_2,
                R.mipmap.sort_bag_3,
                R.mipmap.sort_bag_4,
                R.mipmap.sort_bag_5,
                R.mipmap.sort_bag_6,
                R.mipmap.sort_bag_7,
                R.mipmap.sort_bag_8,
                R.mipmap.sort_bag_9,
                R.mipmap.sort_bag_10,
                R.mipmap.sort_bag_11,
                R.mipmap.sort_bag_12,
                R.mipmap.sort_bag_13,
                R.mipmap.sort_bag_14,
                R.mipmap.sort_bag_15,
                R.mipmap.sort_bag_16,
                R.mipmap.sort_bag_17,
                R.mipmap.sort_bag_18,
                R.mipmap.sort_bag_19,
                R.mipmap.sort_bag_20,
                R.mipmap.sort_bag_21,
                R.mipmap.sort_bag_22,
                R.mipmap.sort_bag_23,
                R.mipmap.sort_bag_24,
                R.mipmap.sort_bag_25,
                R.mipmap.sort_bag_26,
                R.mipmap.sort_bag_27,
                R.mipmap.sort_bag_28,
                R.mipmap.sort_bag_29,
                R.mipmap.sort_bag_30,
                R.mipmap.sort_bag_31,
                R.mipmap.sort_bag_32,
                R.mipmap.sort_bag_33,
                R.mipmap.sort_bag_34,
                R.mipmap.sort_bag_35,
                R.mipmap.sort_bag_36,
                R.mipmap.sort_bag_37,
                R.mipmap.sort_bag_38,
                R.mipmap.sort_bag_39
        };
    }
}
