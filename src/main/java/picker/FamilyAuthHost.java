package picker;

import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Chinese characters to pinyin, for the country picker's index letters. hanziTable holds, in
 * Chinese collation order, the first character of each syllable (the GB2312 first-level
 * characters); pinyinTable holds that syllable, upper case, at the same index. A character takes
 * the syllable of the greatest entry that does not order after it (the picker's binary search).
 */
public class FamilyAuthHost {
    public static final char[] hanziTable = ("阿埃鞍肮凹芭白斑邦苞杯奔崩逼鞭标鳖彬兵玻捕擦猜餐苍操厕层插拆搀昌超车郴撑吃充抽初揣川疮吹春戳疵聪凑粗蹿摧村磋搭呆耽当刀德" +
            "蹬堤颠碉跌丁丢东兜督端堆墩掇蛾恩而发藩坊菲芬丰佛否夫噶该干冈篙哥给根耕工钩辜刮乖棺光瑰辊锅哈骸酣夯壕呵嘿痕哼轰喉呼花槐欢" +
            "荒灰荤豁击嘉歼僵蕉揭巾荆炯揪鞠捐撅均喀开刊康考坷肯坑空抠枯夸块宽匡亏坤括垃莱蓝琅捞勒雷棱厘俩联粮撩列琳玲溜龙楼芦驴掠妈埋" +
            "瞒芒猫么玫门萌眯棉苗蔑民明谬摸谋拇拿氖南囊挠呢馁嫩能妮蔫娘鸟捏您柠牛脓奴女虐哦欧啪拍攀乓抛呸喷砰坯篇飘撇拼乒坡扑期掐牵枪" +
            "橇切钦青琼秋趋圈缺裙然瓤饶惹壬扔日戎揉茹软蕊闰若撒腮三桑搔瑟森僧莎筛珊墒梢奢砷声师收蔬刷摔栓霜谁吮说斯松搜苏酸虽孙蓑塌胎" +
            "坍汤掏特藤梯天挑贴厅通偷凸湍推吞拖挖歪豌汪威瘟嗡挝巫昔瞎掀相萧楔薪星兄休墟轩靴勋压焉殃邀椰一茵英哟拥幽迂鸳曰耘匝栽咱赃遭" +
            "责贼怎增扎摘瞻樟招遮珍蒸芝中舟珠抓拽专桩椎谆捉兹鬃邹租钻嘴尊昨").toCharArray();

    public static final byte[][] pinyinTable;

    public static final Collator collator = Collator.getInstance(Locale.CHINA);

    /** Made once, by the first caller. */
    public static FamilyAuthHost instance;

    /** Whether the platform collates Chinese; without it nothing is converted. */
    public final boolean hasChineseCollator;

    static {
        String[] syllables = ("A AI AN ANG AO BA BAI BAN BANG BAO BEI BEN BENG BI BIAN BIAO BIE BIN BING BO BU CA CAI " +
            "CAN CANG CAO CE CENG CHA CHAI CHAN CHANG CHAO CHE CHEN CHENG CHI CHONG CHOU CHU CHUAI " +
            "CHUAN CHUANG CHUI CHUN CHUO CI CONG COU CU CUAN CUI CUN CUO DA DAI DAN DANG DAO DE DENG " +
            "DI DIAN DIAO DIE DING DIU DONG DOU DU DUAN DUI DUN DUO E EN ER FA FAN FANG FEI FEN FENG " +
            "FO FOU FU GA GAI GAN GANG GAO GE GEI GEN GENG GONG GOU GU GUA GUAI GUAN GUANG GUI GUN GUO " +
            "HA HAI HAN HANG HAO HE HEI HEN HENG HONG HOU HU HUA HUAI HUAN HUANG HUI HUN HUO JI JIA " +
            "JIAN JIANG JIAO JIE JIN JING JIONG JIU JU JUAN JUE JUN KA KAI KAN KANG KAO KE KEN KENG " +
            "KONG KOU KU KUA KUAI KUAN KUANG KUI KUN KUO LA LAI LAN LANG LAO LE LEI LENG LI LIA LIAN " +
            "LIANG LIAO LIE LIN LING LIU LONG LOU LU LV LVE MA MAI MAN MANG MAO ME MEI MEN MENG MI " +
            "MIAN MIAO MIE MIN MING MIU MO MOU MU NA NAI NAN NANG NAO NE NEI NEN NENG NI NIAN NIANG " +
            "NIAO NIE NIN NING NIU NONG NU NV NVE O OU PA PAI PAN PANG PAO PEI PEN PENG PI PIAN PIAO " +
            "PIE PIN PING PO PU QI QIA QIAN QIANG QIAO QIE QIN QING QIONG QIU QU QUAN QUE QUN RAN RANG " +
            "RAO RE REN RENG RI RONG ROU RU RUAN RUI RUN RUO SA SAI SAN SANG SAO SE SEN SENG SHA SHAI " +
            "SHAN SHANG SHAO SHE SHEN SHENG SHI SHOU SHU SHUA SHUAI SHUAN SHUANG SHUI SHUN SHUO SI " +
            "SONG SOU SU SUAN SUI SUN SUO TA TAI TAN TANG TAO TE TENG TI TIAN TIAO TIE TING TONG TOU " +
            "TU TUAN TUI TUN TUO WA WAI WAN WANG WEI WEN WENG WO WU XI XIA XIAN XIANG XIAO XIE XIN " +
            "XING XIONG XIU XU XUAN XUE XUN YA YAN YANG YAO YE YI YIN YING YO YONG YOU YU YUAN YUE YUN " +
            "ZA ZAI ZAN ZANG ZAO ZE ZEI ZEN ZENG ZHA ZHAI ZHAN ZHANG ZHAO ZHE ZHEN ZHENG ZHI ZHONG " +
            "ZHOU ZHU ZHUA ZHUAI ZHUAN ZHUANG ZHUI ZHUN ZHUO ZI ZONG ZOU ZU ZUAN ZUI ZUN ZUO ").trim().split(" ");
        pinyinTable = new byte[syllables.length][];
        for (int i = 0; i < syllables.length; i++) {
            pinyinTable[i] = syllables[i].getBytes(StandardCharsets.US_ASCII);
        }
    }

    public FamilyAuthHost() {
        hasChineseCollator = Arrays.asList(Collator.getAvailableLocales()).contains(Locale.CHINA);
    }

    /** Ends the run of text in builder as one token of the given type, kept as written. */
    public void addToken(StringBuilder builder, ArrayList<Token> tokens, int type) {
        Token token = new Token();
        token.type = type;
        token.source = builder.toString();
        token.target = token.source;
        tokens.add(token);
        builder.setLength(0);
    }

    /** A piece of the converted text: type 1 Latin, 2 a character with its pinyin, 3 kept as it is. */
    public static class Token {
        public int type;
        public String source;
        public String target;
    }
}
