package com.tellato.pop;

public final class R {
/**
 * Generated animation IDs. The fields are not final, so they cannot be used as switch case labels.
 */
public static final class anim {
  public static int page_fade_in = 2130772020;

  public static int page_fade_out = 2130772021;
}

/**
 * These are IDs of array resources, not the arrays themselves. Read the contents through
 * Resources.
 */
public static final class array {
  public static int com_google_firebase_crashlytics_build_ids_arch = 2130903042;

  public static int com_google_firebase_crashlytics_build_ids_build_id = 2130903043;

  public static int com_google_firebase_crashlytics_build_ids_lib = 2130903044;
}

/**
 * R$styleable.AutofitTextView repeats these three values, in this same order.
 */
public static final class attr {
  public static int minTextSize = 2130969481;

  public static int precision = 2130969603;

  public static int sizeToFit = 2130969694;
}

/**
 * Color resource IDs, not ARGB values. ic_launcher_background here (2131099789) is not
 * R$drawable.ic_launcher_background (2131231038).
 */
public static final class color {
  public static int black = 2131099711;

  public static int ic_launcher_background = 2131099789;

  public static int purple_200 = 2131100512;

  public static int purple_500 = 2131100513;

  public static int purple_700 = 2131100514;

  public static int tab_color = 2131100527;

  public static int tag_text_color = 2131100528;

  public static int teal_200 = 2131100529;

  public static int teal_700 = 2131100530;

  public static int theme_black = 2131100531;

  public static int white = 2131100549;
}

/**
 * Dimension resource IDs, not sizes. Resolve each one through Resources before using it as pixels.
 * The fields are not final, so they cannot be switch case labels. Code that reads them gets the
 * field's value at run time, not a copy inlined at compile time.
 */
public static final class dimen {
  public static int activity_horizontal_margin = 2131165265;

  public static int activity_vertical_margin = 2131165266;

  public static int default_background_stroke_width = 2131165325;

  public static int default_stroke_width = 2131165327;

  /**
   * IDs follow the character order of the names, and "neg_" sorts before "x". Every neg_ ID is
   * therefore lower than every x ID: neg_x9dp is 2131166064, while x0_5dp is 2131166090.
   */
  public static int neg_x0_5dp = 2131166025;

  public static int neg_x10_5dp = 2131166026;

  public static int neg_x10dp = 2131166027;

  public static int neg_x11_5dp = 2131166028;

  public static int neg_x11dp = 2131166029;

  public static int neg_x12_5dp = 2131166030;

  public static int neg_x12dp = 2131166031;

  public static int neg_x13_5dp = 2131166032;

  public static int neg_x13dp = 2131166033;

  public static int neg_x14_5dp = 2131166034;

  public static int neg_x14dp = 2131166035;

  public static int neg_x15_5dp = 2131166036;

  public static int neg_x15dp = 2131166037;

  public static int neg_x16_5dp = 2131166038;

  public static int neg_x16dp = 2131166039;

  public static int neg_x17_5dp = 2131166040;

  public static int neg_x17dp = 2131166041;

  public static int neg_x18_5dp = 2131166042;

  public static int neg_x18dp = 2131166043;

  public static int neg_x19_5dp = 2131166044;

  public static int neg_x19dp = 2131166045;

  /**
   * neg_x1_5dp (2131166046) comes after neg_x19dp (2131166045) because '_' sorts after '9'.
   * Neighbouring IDs are not neighbouring sizes.
   */
  public static int neg_x1_5dp = 2131166046;

  public static int neg_x1dp = 2131166047;

  /**
   * The neg_ names stop at neg_x20dp, which has no neg_x20_5dp partner.
   */
  public static int neg_x20dp = 2131166048;

  public static int neg_x2_5dp = 2131166049;

  public static int neg_x2dp = 2131166050;

  public static int neg_x3_5dp = 2131166051;

  public static int neg_x3dp = 2131166052;

  public static int neg_x4_5dp = 2131166053;

  public static int neg_x4dp = 2131166054;

  public static int neg_x5_5dp = 2131166055;

  public static int neg_x5dp = 2131166056;

  public static int neg_x6_5dp = 2131166057;

  public static int neg_x6dp = 2131166058;

  public static int neg_x7_5dp = 2131166059;

  public static int neg_x7dp = 2131166060;

  public static int neg_x8_5dp = 2131166061;

  public static int neg_x8dp = 2131166062;

  public static int neg_x9_5dp = 2131166063;

  public static int neg_x9dp = 2131166064;

  public static int x0_5dp = 2131166090;

  /**
   * Order is by name characters, not by number. x100_5dp (2131166091) and x100dp (2131166092) sit
   * before x10_5dp (2131166111) and x10dp (2131166112), because '0' sorts before both '_' and 'd'.
   */
  public static int x100_5dp = 2131166091;

  public static int x100dp = 2131166092;

  public static int x101_5dp = 2131166093;

  public static int x101dp = 2131166094;

  public static int x102_5dp = 2131166095;

  public static int x102dp = 2131166096;

  public static int x103_5dp = 2131166097;

  public static int x103dp = 2131166098;

  public static int x104_5dp = 2131166099;

  public static int x104dp = 2131166100;

  public static int x105_5dp = 2131166101;

  public static int x105dp = 2131166102;

  public static int x106_5dp = 2131166103;

  public static int x106dp = 2131166104;

  public static int x107_5dp = 2131166105;

  public static int x107dp = 2131166106;

  public static int x108_5dp = 2131166107;

  public static int x108dp = 2131166108;

  public static int x109_5dp = 2131166109;

  public static int x109dp = 2131166110;

  public static int x10_5dp = 2131166111;

  public static int x10dp = 2131166112;

  /**
   * The sp names are mixed in with the dp ones. x10sp (2131166113) lands right after x10dp, and
   * only the whole values 10 to 40 have an sp name in this class.
   */
  public static int x10sp = 2131166113;

  public static int x110_5dp = 2131166114;

  public static int x110dp = 2131166115;

  public static int x111_5dp = 2131166116;

  public static int x111dp = 2131166117;

  public static int x112_5dp = 2131166118;

  public static int x112dp = 2131166119;

  public static int x113_5dp = 2131166120;

  public static int x113dp = 2131166121;

  public static int x114_5dp = 2131166122;

  public static int x114dp = 2131166123;

  public static int x115_5dp = 2131166124;

  public static int x115dp = 2131166125;

  public static int x116_5dp = 2131166126;

  public static int x116dp = 2131166127;

  public static int x117_5dp = 2131166128;

  public static int x117dp = 2131166129;

  public static int x118_5dp = 2131166130;

  public static int x118dp = 2131166131;

  public static int x119_5dp = 2131166132;

  public static int x119dp = 2131166133;

  public static int x11_5dp = 2131166134;

  public static int x11dp = 2131166135;

  public static int x11sp = 2131166136;

  public static int x120_5dp = 2131166137;

  public static int x120dp = 2131166138;

  public static int x121_5dp = 2131166139;

  public static int x121dp = 2131166140;

  public static int x122_5dp = 2131166141;

  public static int x122dp = 2131166142;

  public static int x123_5dp = 2131166143;

  public static int x123dp = 2131166144;

  public static int x124_5dp = 2131166145;

  public static int x124dp = 2131166146;

  public static int x125_5dp = 2131166147;

  public static int x125dp = 2131166148;

  public static int x126_5dp = 2131166149;

  public static int x126dp = 2131166150;

  public static int x127_5dp = 2131166151;

  public static int x127dp = 2131166152;

  public static int x128_5dp = 2131166153;

  public static int x128dp = 2131166154;

  public static int x129_5dp = 2131166155;

  public static int x129dp = 2131166156;

  public static int x12_5dp = 2131166157;

  public static int x12dp = 2131166158;

  public static int x12sp = 2131166159;

  public static int x130_5dp = 2131166160;

  public static int x130dp = 2131166161;

  public static int x131_5dp = 2131166162;

  public static int x131dp = 2131166163;

  public static int x132_5dp = 2131166164;

  public static int x132dp = 2131166165;

  public static int x133_5dp = 2131166166;

  public static int x133dp = 2131166167;

  public static int x134_5dp = 2131166168;

  public static int x134dp = 2131166169;

  public static int x135_5dp = 2131166170;

  public static int x135dp = 2131166171;

  public static int x136_5dp = 2131166172;

  public static int x136dp = 2131166173;

  public static int x137_5dp = 2131166174;

  public static int x137dp = 2131166175;

  public static int x138_5dp = 2131166176;

  public static int x138dp = 2131166177;

  public static int x139_5dp = 2131166178;

  public static int x139dp = 2131166179;

  public static int x13_5dp = 2131166180;

  public static int x13dp = 2131166181;

  public static int x13sp = 2131166182;

  public static int x140_5dp = 2131166183;

  public static int x140dp = 2131166184;

  public static int x141_5dp = 2131166185;

  public static int x141dp = 2131166186;

  public static int x142_5dp = 2131166187;

  public static int x142dp = 2131166188;

  public static int x143_5dp = 2131166189;

  public static int x143dp = 2131166190;

  public static int x144_5dp = 2131166191;

  public static int x144dp = 2131166192;

  public static int x145_5dp = 2131166193;

  public static int x145dp = 2131166194;

  public static int x146_5dp = 2131166195;

  public static int x146dp = 2131166196;

  public static int x147_5dp = 2131166197;

  public static int x147dp = 2131166198;

  public static int x148_5dp = 2131166199;

  public static int x148dp = 2131166200;

  public static int x149_5dp = 2131166201;

  public static int x149dp = 2131166202;

  public static int x14_5dp = 2131166203;

  public static int x14dp = 2131166204;

  public static int x14sp = 2131166205;

  public static int x150_5dp = 2131166206;

  public static int x150dp = 2131166207;

  public static int x151_5dp = 2131166208;

  public static int x151dp = 2131166209;

  public static int x152_5dp = 2131166210;

  public static int x152dp = 2131166211;

  public static int x153_5dp = 2131166212;

  public static int x153dp = 2131166213;

  public static int x154_5dp = 2131166214;

  public static int x154dp = 2131166215;

  public static int x155_5dp = 2131166216;

  public static int x155dp = 2131166217;

  public static int x156_5dp = 2131166218;

  public static int x156dp = 2131166219;

  public static int x157_5dp = 2131166220;

  public static int x157dp = 2131166221;

  public static int x158_5dp = 2131166222;

  public static int x158dp = 2131166223;

  public static int x159_5dp = 2131166224;

  public static int x159dp = 2131166225;

  public static int x15_5dp = 2131166226;

  public static int x15dp = 2131166227;

  public static int x15sp = 2131166228;

  public static int x160_5dp = 2131166229;

  public static int x160dp = 2131166230;

  public static int x161_5dp = 2131166231;

  public static int x161dp = 2131166232;

  public static int x162_5dp = 2131166233;

  public static int x162dp = 2131166234;

  public static int x163_5dp = 2131166235;

  public static int x163dp = 2131166236;

  public static int x164_5dp = 2131166237;

  public static int x164dp = 2131166238;

  public static int x165_5dp = 2131166239;

  public static int x165dp = 2131166240;

  public static int x166_5dp = 2131166241;

  public static int x166dp = 2131166242;

  public static int x167_5dp = 2131166243;

  public static int x167dp = 2131166244;

  public static int x168_5dp = 2131166245;

  public static int x168dp = 2131166246;

  public static int x169_5dp = 2131166247;

  public static int x169dp = 2131166248;

  public static int x16_5dp = 2131166249;

  public static int x16dp = 2131166250;

  public static int x16sp = 2131166251;

  public static int x170_5dp = 2131166252;

  public static int x170dp = 2131166253;

  public static int x171_5dp = 2131166254;

  public static int x171dp = 2131166255;

  public static int x172_5dp = 2131166256;

  public static int x172dp = 2131166257;

  public static int x173_5dp = 2131166258;

  public static int x173dp = 2131166259;

  public static int x174_5dp = 2131166260;

  public static int x174dp = 2131166261;

  public static int x175_5dp = 2131166262;

  public static int x175dp = 2131166263;

  public static int x176_5dp = 2131166264;

  public static int x176dp = 2131166265;

  public static int x177_5dp = 2131166266;

  public static int x177dp = 2131166267;

  public static int x178_5dp = 2131166268;

  public static int x178dp = 2131166269;

  public static int x179_5dp = 2131166270;

  public static int x179dp = 2131166271;

  public static int x17_5dp = 2131166272;

  public static int x17dp = 2131166273;

  public static int x17sp = 2131166274;

  public static int x180_5dp = 2131166275;

  public static int x180dp = 2131166276;

  public static int x181_5dp = 2131166277;

  public static int x181dp = 2131166278;

  public static int x182_5dp = 2131166279;

  public static int x182dp = 2131166280;

  public static int x183_5dp = 2131166281;

  public static int x183dp = 2131166282;

  public static int x184_5dp = 2131166283;

  public static int x184dp = 2131166284;

  public static int x185_5dp = 2131166285;

  public static int x185dp = 2131166286;

  public static int x186_5dp = 2131166287;

  public static int x186dp = 2131166288;

  public static int x187_5dp = 2131166289;

  public static int x187dp = 2131166290;

  public static int x188_5dp = 2131166291;

  public static int x188dp = 2131166292;

  public static int x189_5dp = 2131166293;

  public static int x189dp = 2131166294;

  public static int x18_5dp = 2131166295;

  public static int x18dp = 2131166296;

  public static int x18sp = 2131166297;

  public static int x190_5dp = 2131166298;

  public static int x190dp = 2131166299;

  public static int x191_5dp = 2131166300;

  public static int x191dp = 2131166301;

  public static int x192_5dp = 2131166302;

  public static int x192dp = 2131166303;

  public static int x193_5dp = 2131166304;

  public static int x193dp = 2131166305;

  public static int x194_5dp = 2131166306;

  public static int x194dp = 2131166307;

  public static int x195_5dp = 2131166308;

  public static int x195dp = 2131166309;

  public static int x196_5dp = 2131166310;

  public static int x196dp = 2131166311;

  public static int x197_5dp = 2131166312;

  public static int x197dp = 2131166313;

  public static int x198_5dp = 2131166314;

  public static int x198dp = 2131166315;

  public static int x199_5dp = 2131166316;

  public static int x199dp = 2131166317;

  public static int x19_5dp = 2131166318;

  public static int x19dp = 2131166319;

  public static int x19sp = 2131166320;

  public static int x1_5dp = 2131166321;

  public static int x1dp = 2131166322;

  public static int x200_5dp = 2131166323;

  public static int x200dp = 2131166324;

  public static int x201_5dp = 2131166325;

  public static int x201dp = 2131166326;

  public static int x202_5dp = 2131166327;

  public static int x202dp = 2131166328;

  public static int x203_5dp = 2131166329;

  public static int x203dp = 2131166330;

  public static int x204_5dp = 2131166331;

  public static int x204dp = 2131166332;

  public static int x205_5dp = 2131166333;

  public static int x205dp = 2131166334;

  public static int x206_5dp = 2131166335;

  public static int x206dp = 2131166336;

  public static int x207_5dp = 2131166337;

  public static int x207dp = 2131166338;

  public static int x208_5dp = 2131166339;

  public static int x208dp = 2131166340;

  public static int x209_5dp = 2131166341;

  public static int x209dp = 2131166342;

  public static int x20_5dp = 2131166343;

  public static int x20dp = 2131166344;

  public static int x20sp = 2131166345;

  public static int x210_5dp = 2131166346;

  public static int x210dp = 2131166347;

  public static int x211_5dp = 2131166348;

  public static int x211dp = 2131166349;

  public static int x212_5dp = 2131166350;

  public static int x212dp = 2131166351;

  public static int x213_5dp = 2131166352;

  public static int x213dp = 2131166353;

  public static int x214_5dp = 2131166354;

  public static int x214dp = 2131166355;

  public static int x215_5dp = 2131166356;

  public static int x215dp = 2131166357;

  public static int x216_5dp = 2131166358;

  public static int x216dp = 2131166359;

  public static int x217_5dp = 2131166360;

  public static int x217dp = 2131166361;

  public static int x218_5dp = 2131166362;

  public static int x218dp = 2131166363;

  public static int x219_5dp = 2131166364;

  public static int x219dp = 2131166365;

  public static int x21_5dp = 2131166366;

  public static int x21dp = 2131166367;

  public static int x21sp = 2131166368;

  public static int x220_5dp = 2131166369;

  public static int x220dp = 2131166370;

  public static int x221_5dp = 2131166371;

  public static int x221dp = 2131166372;

  public static int x222_5dp = 2131166373;

  public static int x222dp = 2131166374;

  public static int x223_5dp = 2131166375;

  public static int x223dp = 2131166376;

  public static int x224_5dp = 2131166377;

  public static int x224dp = 2131166378;

  public static int x225_5dp = 2131166379;

  public static int x225dp = 2131166380;

  public static int x226_5dp = 2131166381;

  public static int x226dp = 2131166382;

  public static int x227_5dp = 2131166383;

  public static int x227dp = 2131166384;

  public static int x228_5dp = 2131166385;

  public static int x228dp = 2131166386;

  public static int x229_5dp = 2131166387;

  public static int x229dp = 2131166388;

  public static int x22_5dp = 2131166389;

  public static int x22dp = 2131166390;

  public static int x22sp = 2131166391;

  public static int x230_5dp = 2131166392;

  public static int x230dp = 2131166393;

  public static int x231_5dp = 2131166394;

  public static int x231dp = 2131166395;

  public static int x232_5dp = 2131166396;

  public static int x232dp = 2131166397;

  public static int x233_5dp = 2131166398;

  public static int x233dp = 2131166399;

  public static int x234_5dp = 2131166400;

  public static int x234dp = 2131166401;

  public static int x235_5dp = 2131166402;

  public static int x235dp = 2131166403;

  public static int x236_5dp = 2131166404;

  public static int x236dp = 2131166405;

  public static int x237_5dp = 2131166406;

  public static int x237dp = 2131166407;

  public static int x238_5dp = 2131166408;

  public static int x238dp = 2131166409;

  public static int x239_5dp = 2131166410;

  public static int x239dp = 2131166411;

  public static int x23_5dp = 2131166412;

  public static int x23dp = 2131166413;

  public static int x23sp = 2131166414;

  public static int x240_5dp = 2131166415;

  public static int x240dp = 2131166416;

  public static int x241_5dp = 2131166417;

  public static int x241dp = 2131166418;

  public static int x242_5dp = 2131166419;

  public static int x242dp = 2131166420;

  public static int x243_5dp = 2131166421;

  public static int x243dp = 2131166422;

  public static int x244_5dp = 2131166423;

  public static int x244dp = 2131166424;

  public static int x245_5dp = 2131166425;

  public static int x245dp = 2131166426;

  public static int x246_5dp = 2131166427;

  public static int x246dp = 2131166428;

  public static int x247_5dp = 2131166429;

  public static int x247dp = 2131166430;

  public static int x248_5dp = 2131166431;

  public static int x248dp = 2131166432;

  public static int x249_5dp = 2131166433;

  public static int x249dp = 2131166434;

  public static int x24_5dp = 2131166435;

  public static int x24dp = 2131166436;

  public static int x24sp = 2131166437;

  public static int x250_5dp = 2131166438;

  public static int x250dp = 2131166439;

  public static int x251_5dp = 2131166440;

  public static int x251dp = 2131166441;

  public static int x252_5dp = 2131166442;

  public static int x252dp = 2131166443;

  public static int x253_5dp = 2131166444;

  public static int x253dp = 2131166445;

  public static int x254_5dp = 2131166446;

  public static int x254dp = 2131166447;

  public static int x255_5dp = 2131166448;

  public static int x255dp = 2131166449;

  public static int x256_5dp = 2131166450;

  public static int x256dp = 2131166451;

  public static int x257_5dp = 2131166452;

  public static int x257dp = 2131166453;

  public static int x258_5dp = 2131166454;

  public static int x258dp = 2131166455;

  public static int x259_5dp = 2131166456;

  public static int x259dp = 2131166457;

  public static int x25_5dp = 2131166458;

  public static int x25dp = 2131166459;

  public static int x25sp = 2131166460;

  public static int x260_5dp = 2131166461;

  public static int x260dp = 2131166462;

  public static int x261_5dp = 2131166463;

  public static int x261dp = 2131166464;

  public static int x262_5dp = 2131166465;

  public static int x262dp = 2131166466;

  public static int x263_5dp = 2131166467;

  public static int x263dp = 2131166468;

  public static int x264_5dp = 2131166469;

  public static int x264dp = 2131166470;

  public static int x265_5dp = 2131166471;

  public static int x265dp = 2131166472;

  public static int x266_5dp = 2131166473;

  public static int x266dp = 2131166474;

  public static int x267_5dp = 2131166475;

  public static int x267dp = 2131166476;

  public static int x268_5dp = 2131166477;

  public static int x268dp = 2131166478;

  public static int x269_5dp = 2131166479;

  public static int x269dp = 2131166480;

  public static int x26_5dp = 2131166481;

  public static int x26dp = 2131166482;

  public static int x26sp = 2131166483;

  public static int x270_5dp = 2131166484;

  public static int x270dp = 2131166485;

  public static int x271_5dp = 2131166486;

  public static int x271dp = 2131166487;

  public static int x272_5dp = 2131166488;

  public static int x272dp = 2131166489;

  public static int x273_5dp = 2131166490;

  public static int x273dp = 2131166491;

  public static int x274_5dp = 2131166492;

  public static int x274dp = 2131166493;

  public static int x275_5dp = 2131166494;

  public static int x275dp = 2131166495;

  public static int x276_5dp = 2131166496;

  public static int x276dp = 2131166497;

  public static int x277_5dp = 2131166498;

  public static int x277dp = 2131166499;

  public static int x278_5dp = 2131166500;

  public static int x278dp = 2131166501;

  public static int x279_5dp = 2131166502;

  public static int x279dp = 2131166503;

  public static int x27_5dp = 2131166504;

  public static int x27dp = 2131166505;

  public static int x27sp = 2131166506;

  public static int x280_5dp = 2131166507;

  public static int x280dp = 2131166508;

  public static int x281_5dp = 2131166509;

  public static int x281dp = 2131166510;

  public static int x282_5dp = 2131166511;

  public static int x282dp = 2131166512;

  public static int x283_5dp = 2131166513;

  public static int x283dp = 2131166514;

  public static int x284_5dp = 2131166515;

  public static int x284dp = 2131166516;

  public static int x285_5dp = 2131166517;

  public static int x285dp = 2131166518;

  public static int x286_5dp = 2131166519;

  public static int x286dp = 2131166520;

  public static int x287_5dp = 2131166521;

  public static int x287dp = 2131166522;

  public static int x288_5dp = 2131166523;

  public static int x288dp = 2131166524;

  public static int x289_5dp = 2131166525;

  public static int x289dp = 2131166526;

  public static int x28_5dp = 2131166527;

  public static int x28dp = 2131166528;

  public static int x28sp = 2131166529;

  public static int x290_5dp = 2131166530;

  public static int x290dp = 2131166531;

  public static int x291_5dp = 2131166532;

  public static int x291dp = 2131166533;

  public static int x292_5dp = 2131166534;

  public static int x292dp = 2131166535;

  public static int x293_5dp = 2131166536;

  public static int x293dp = 2131166537;

  public static int x294_5dp = 2131166538;

  public static int x294dp = 2131166539;

  public static int x295_5dp = 2131166540;

  public static int x295dp = 2131166541;

  public static int x296_5dp = 2131166542;

  public static int x296dp = 2131166543;

  public static int x297_5dp = 2131166544;

  public static int x297dp = 2131166545;

  public static int x298_5dp = 2131166546;

  public static int x298dp = 2131166547;

  public static int x299_5dp = 2131166548;

  public static int x299dp = 2131166549;

  public static int x29_5dp = 2131166550;

  public static int x29dp = 2131166551;

  public static int x29sp = 2131166552;

  public static int x2_5dp = 2131166553;

  public static int x2dp = 2131166554;

  public static int x300_5dp = 2131166555;

  public static int x300dp = 2131166556;

  public static int x301_5dp = 2131166557;

  public static int x301dp = 2131166558;

  public static int x302_5dp = 2131166559;

  public static int x302dp = 2131166560;

  public static int x303_5dp = 2131166561;

  public static int x303dp = 2131166562;

  public static int x304_5dp = 2131166563;

  public static int x304dp = 2131166564;

  public static int x305_5dp = 2131166565;

  public static int x305dp = 2131166566;

  public static int x306_5dp = 2131166567;

  public static int x306dp = 2131166568;

  public static int x307_5dp = 2131166569;

  public static int x307dp = 2131166570;

  public static int x308_5dp = 2131166571;

  public static int x308dp = 2131166572;

  public static int x309_5dp = 2131166573;

  public static int x309dp = 2131166574;

  public static int x30_5dp = 2131166575;

  public static int x30dp = 2131166576;

  public static int x30sp = 2131166577;

  public static int x310_5dp = 2131166578;

  public static int x310dp = 2131166579;

  public static int x311_5dp = 2131166580;

  public static int x311dp = 2131166581;

  public static int x312_5dp = 2131166582;

  public static int x312dp = 2131166583;

  public static int x313_5dp = 2131166584;

  public static int x313dp = 2131166585;

  public static int x314_5dp = 2131166586;

  public static int x314dp = 2131166587;

  public static int x315_5dp = 2131166588;

  public static int x315dp = 2131166589;

  public static int x316_5dp = 2131166590;

  public static int x316dp = 2131166591;

  public static int x317_5dp = 2131166592;

  public static int x317dp = 2131166593;

  public static int x318_5dp = 2131166594;

  public static int x318dp = 2131166595;

  public static int x319_5dp = 2131166596;

  public static int x319dp = 2131166597;

  public static int x31_5dp = 2131166598;

  public static int x31dp = 2131166599;

  public static int x31sp = 2131166600;

  public static int x320_5dp = 2131166601;

  public static int x320dp = 2131166602;

  public static int x321_5dp = 2131166603;

  public static int x321dp = 2131166604;

  public static int x322_5dp = 2131166605;

  public static int x322dp = 2131166606;

  public static int x323_5dp = 2131166607;

  public static int x323dp = 2131166608;

  public static int x324_5dp = 2131166609;

  public static int x324dp = 2131166610;

  public static int x325_5dp = 2131166611;

  public static int x325dp = 2131166612;

  public static int x326_5dp = 2131166613;

  public static int x326dp = 2131166614;

  public static int x327_5dp = 2131166615;

  public static int x327dp = 2131166616;

  public static int x328_5dp = 2131166617;

  public static int x328dp = 2131166618;

  public static int x329_5dp = 2131166619;

  public static int x329dp = 2131166620;

  public static int x32_5dp = 2131166621;

  public static int x32dp = 2131166622;

  public static int x32sp = 2131166623;

  public static int x330_5dp = 2131166624;

  public static int x330dp = 2131166625;

  public static int x331_5dp = 2131166626;

  public static int x331dp = 2131166627;

  public static int x332_5dp = 2131166628;

  public static int x332dp = 2131166629;

  public static int x333_5dp = 2131166630;

  public static int x333dp = 2131166631;

  public static int x334_5dp = 2131166632;

  public static int x334dp = 2131166633;

  public static int x335_5dp = 2131166634;

  public static int x335dp = 2131166635;

  public static int x336_5dp = 2131166636;

  public static int x336dp = 2131166637;

  public static int x337_5dp = 2131166638;

  public static int x337dp = 2131166639;

  public static int x338_5dp = 2131166640;

  public static int x338dp = 2131166641;

  public static int x339_5dp = 2131166642;

  public static int x339dp = 2131166643;

  public static int x33_5dp = 2131166644;

  public static int x33dp = 2131166645;

  public static int x33sp = 2131166646;

  public static int x340_5dp = 2131166647;

  public static int x340dp = 2131166648;

  public static int x341_5dp = 2131166649;

  public static int x341dp = 2131166650;

  public static int x342_5dp = 2131166651;

  public static int x342dp = 2131166652;

  public static int x343_5dp = 2131166653;

  public static int x343dp = 2131166654;

  public static int x344_5dp = 2131166655;

  public static int x344dp = 2131166656;

  public static int x345_5dp = 2131166657;

  public static int x345dp = 2131166658;

  public static int x346_5dp = 2131166659;

  public static int x346dp = 2131166660;

  public static int x347_5dp = 2131166661;

  public static int x347dp = 2131166662;

  public static int x348_5dp = 2131166663;

  public static int x348dp = 2131166664;

  public static int x349_5dp = 2131166665;

  public static int x349dp = 2131166666;

  public static int x34_5dp = 2131166667;

  public static int x34dp = 2131166668;

  public static int x34sp = 2131166669;

  public static int x350_5dp = 2131166670;

  public static int x350dp = 2131166671;

  public static int x351_5dp = 2131166672;

  public static int x351dp = 2131166673;

  public static int x352_5dp = 2131166674;

  public static int x352dp = 2131166675;

  public static int x353_5dp = 2131166676;

  public static int x353dp = 2131166677;

  public static int x354_5dp = 2131166678;

  public static int x354dp = 2131166679;

  public static int x355_5dp = 2131166680;

  public static int x355dp = 2131166681;

  public static int x356_5dp = 2131166682;

  public static int x356dp = 2131166683;

  public static int x357_5dp = 2131166684;

  public static int x357dp = 2131166685;

  public static int x358_5dp = 2131166686;

  public static int x358dp = 2131166687;

  public static int x359_5dp = 2131166688;

  public static int x359dp = 2131166689;

  public static int x35_5dp = 2131166690;

  public static int x35dp = 2131166691;

  public static int x35sp = 2131166692;

  public static int x360_5dp = 2131166693;

  public static int x360dp = 2131166694;

  public static int x361_5dp = 2131166695;

  public static int x361dp = 2131166696;

  public static int x362_5dp = 2131166697;

  public static int x362dp = 2131166698;

  public static int x363_5dp = 2131166699;

  public static int x363dp = 2131166700;

  public static int x364_5dp = 2131166701;

  public static int x364dp = 2131166702;

  public static int x365_5dp = 2131166703;

  public static int x365dp = 2131166704;

  public static int x366_5dp = 2131166705;

  public static int x366dp = 2131166706;

  public static int x367_5dp = 2131166707;

  public static int x367dp = 2131166708;

  public static int x368_5dp = 2131166709;

  public static int x368dp = 2131166710;

  public static int x369_5dp = 2131166711;

  public static int x369dp = 2131166712;

  public static int x36_5dp = 2131166713;

  public static int x36dp = 2131166714;

  public static int x36sp = 2131166715;

  public static int x370_5dp = 2131166716;

  public static int x370dp = 2131166717;

  public static int x371_5dp = 2131166718;

  public static int x371dp = 2131166719;

  public static int x372_5dp = 2131166720;

  public static int x372dp = 2131166721;

  public static int x373_5dp = 2131166722;

  public static int x373dp = 2131166723;

  public static int x374_5dp = 2131166724;

  public static int x374dp = 2131166725;

  public static int x375_5dp = 2131166726;

  public static int x375dp = 2131166727;

  public static int x376_5dp = 2131166728;

  public static int x376dp = 2131166729;

  public static int x377_5dp = 2131166730;

  public static int x377dp = 2131166731;

  public static int x378_5dp = 2131166732;

  public static int x378dp = 2131166733;

  public static int x379_5dp = 2131166734;

  public static int x379dp = 2131166735;

  public static int x37_5dp = 2131166736;

  public static int x37dp = 2131166737;

  public static int x37sp = 2131166738;

  public static int x380_5dp = 2131166739;

  public static int x380dp = 2131166740;

  public static int x381_5dp = 2131166741;

  public static int x381dp = 2131166742;

  public static int x382_5dp = 2131166743;

  public static int x382dp = 2131166744;

  public static int x383_5dp = 2131166745;

  public static int x383dp = 2131166746;

  public static int x384_5dp = 2131166747;

  public static int x384dp = 2131166748;

  public static int x385_5dp = 2131166749;

  public static int x385dp = 2131166750;

  public static int x386_5dp = 2131166751;

  public static int x386dp = 2131166752;

  public static int x387_5dp = 2131166753;

  public static int x387dp = 2131166754;

  public static int x388_5dp = 2131166755;

  public static int x388dp = 2131166756;

  public static int x389_5dp = 2131166757;

  public static int x389dp = 2131166758;

  public static int x38_5dp = 2131166759;

  public static int x38dp = 2131166760;

  public static int x38sp = 2131166761;

  public static int x390_5dp = 2131166762;

  public static int x390dp = 2131166763;

  public static int x391_5dp = 2131166764;

  public static int x391dp = 2131166765;

  public static int x392_5dp = 2131166766;

  public static int x392dp = 2131166767;

  public static int x393_5dp = 2131166768;

  public static int x393dp = 2131166769;

  public static int x394_5dp = 2131166770;

  public static int x394dp = 2131166771;

  public static int x395_5dp = 2131166772;

  public static int x395dp = 2131166773;

  public static int x396_5dp = 2131166774;

  public static int x396dp = 2131166775;

  public static int x397_5dp = 2131166776;

  public static int x397dp = 2131166777;

  public static int x398_5dp = 2131166778;

  public static int x398dp = 2131166779;

  public static int x399_5dp = 2131166780;

  public static int x399dp = 2131166781;

  public static int x39_5dp = 2131166782;

  public static int x39dp = 2131166783;

  public static int x39sp = 2131166784;

  public static int x3_5dp = 2131166785;

  public static int x3dp = 2131166786;

  /**
   * x400dp (2131166787) sits just before x40_5dp (2131166788) because '0' sorts before '_'. There
   * is no x400_5dp, so walking IDs in order does not walk sizes in order.
   */
  public static int x400dp = 2131166787;

  public static int x40_5dp = 2131166788;

  public static int x40dp = 2131166789;

  public static int x40sp = 2131166790;

  public static int x41_5dp = 2131166791;

  public static int x41dp = 2131166792;

  public static int x42_5dp = 2131166793;

  public static int x42dp = 2131166794;

  public static int x43_5dp = 2131166795;

  public static int x43dp = 2131166796;

  public static int x44_5dp = 2131166797;

  public static int x44dp = 2131166798;

  public static int x45_5dp = 2131166799;

  public static int x45dp = 2131166800;

  public static int x46_5dp = 2131166801;

  public static int x46dp = 2131166802;

  public static int x47_5dp = 2131166803;

  public static int x47dp = 2131166804;

  public static int x48_5dp = 2131166805;

  public static int x48dp = 2131166806;

  public static int x49_5dp = 2131166807;

  public static int x49dp = 2131166808;

  public static int x4_5dp = 2131166809;

  public static int x4dp = 2131166810;

  public static int x50_5dp = 2131166811;

  public static int x50dp = 2131166812;

  public static int x51_5dp = 2131166813;

  public static int x51dp = 2131166814;

  public static int x52_5dp = 2131166815;

  public static int x52dp = 2131166816;

  public static int x53_5dp = 2131166817;

  public static int x53dp = 2131166818;

  public static int x54_5dp = 2131166819;

  public static int x54dp = 2131166820;

  public static int x55_5dp = 2131166821;

  public static int x55dp = 2131166822;

  public static int x56_5dp = 2131166823;

  public static int x56dp = 2131166824;

  public static int x57_5dp = 2131166825;

  public static int x57dp = 2131166826;

  public static int x58_5dp = 2131166827;

  public static int x58dp = 2131166828;

  public static int x59_5dp = 2131166829;

  public static int x59dp = 2131166830;

  public static int x5_5dp = 2131166831;

  public static int x5dp = 2131166832;

  public static int x60_5dp = 2131166833;

  public static int x60dp = 2131166834;

  public static int x61_5dp = 2131166835;

  public static int x61dp = 2131166836;

  public static int x62_5dp = 2131166837;

  public static int x62dp = 2131166838;

  public static int x63_5dp = 2131166839;

  public static int x63dp = 2131166840;

  public static int x64_5dp = 2131166841;

  public static int x64dp = 2131166842;

  public static int x65_5dp = 2131166843;

  public static int x65dp = 2131166844;

  public static int x66_5dp = 2131166845;

  public static int x66dp = 2131166846;

  public static int x67_5dp = 2131166847;

  public static int x67dp = 2131166848;

  public static int x68_5dp = 2131166849;

  public static int x68dp = 2131166850;

  public static int x69_5dp = 2131166851;

  public static int x69dp = 2131166852;

  public static int x6_5dp = 2131166853;

  public static int x6dp = 2131166854;

  public static int x70_5dp = 2131166855;

  public static int x70dp = 2131166856;

  public static int x71_5dp = 2131166857;

  public static int x71dp = 2131166858;

  public static int x72_5dp = 2131166859;

  public static int x72dp = 2131166860;

  public static int x73_5dp = 2131166861;

  public static int x73dp = 2131166862;

  public static int x74_5dp = 2131166863;

  public static int x74dp = 2131166864;

  public static int x75_5dp = 2131166865;

  public static int x75dp = 2131166866;

  public static int x76_5dp = 2131166867;

  public static int x76dp = 2131166868;

  public static int x77_5dp = 2131166869;

  public static int x77dp = 2131166870;

  public static int x78_5dp = 2131166871;

  public static int x78dp = 2131166872;

  public static int x79_5dp = 2131166873;

  public static int x79dp = 2131166874;

  public static int x7_5dp = 2131166875;

  public static int x7dp = 2131166876;

  public static int x80_5dp = 2131166877;

  public static int x80dp = 2131166878;

  public static int x81_5dp = 2131166879;

  public static int x81dp = 2131166880;

  public static int x82_5dp = 2131166881;

  public static int x82dp = 2131166882;

  public static int x83_5dp = 2131166883;

  public static int x83dp = 2131166884;

  public static int x84_5dp = 2131166885;

  public static int x84dp = 2131166886;

  public static int x85_5dp = 2131166887;

  public static int x85dp = 2131166888;

  public static int x86_5dp = 2131166889;

  public static int x86dp = 2131166890;

  public static int x87_5dp = 2131166891;

  public static int x87dp = 2131166892;

  public static int x88_5dp = 2131166893;

  public static int x88dp = 2131166894;

  public static int x89_5dp = 2131166895;

  public static int x89dp = 2131166896;

  public static int x8_5dp = 2131166897;

  public static int x8dp = 2131166898;

  public static int x90_5dp = 2131166899;

  public static int x90dp = 2131166900;

  public static int x91_5dp = 2131166901;

  public static int x91dp = 2131166902;

  public static int x92_5dp = 2131166903;

  public static int x92dp = 2131166904;

  public static int x93_5dp = 2131166905;

  public static int x93dp = 2131166906;

  public static int x94_5dp = 2131166907;

  public static int x94dp = 2131166908;

  public static int x95_5dp = 2131166909;

  public static int x95dp = 2131166910;

  public static int x96_5dp = 2131166911;

  public static int x96dp = 2131166912;

  public static int x97_5dp = 2131166913;

  public static int x97dp = 2131166914;

  public static int x98_5dp = 2131166915;

  public static int x98dp = 2131166916;

  public static int x99_5dp = 2131166917;

  public static int x99dp = 2131166918;

  public static int x9_5dp = 2131166919;

  public static int x9dp = 2131166920;
}

/**
 * Drawable IDs, in name order. ic_launcher_background and ic_launcher_foreground are separate from
 * the same-named R$color and R$mipmap entries. For example, the foreground is 2131231039 here but
 * 2131755009 in R$mipmap.
 */
public static final class drawable {
  public static int ad_bg = 2131230850;

  public static int bg_tag_item = 2131230986;

  public static int dialog_loading = 2131231019;

  public static int dialog_loading_img = 2131231020;

  public static int divider_hor = 2131231021;

  public static int dr_sp_progress = 2131231022;

  public static int ic_ad_close = 2131231025;

  public static int ic_dashboard_black_24dp = 2131231035;

  public static int ic_home_black_24dp = 2131231036;

  public static int ic_launcher_background = 2131231038;

  public static int ic_launcher_foreground = 2131231039;

  public static int ic_notifications_black_24dp = 2131231048;

  public static int icon_avatar = 2131231051;

  public static int icon_back_white = 2131231052;

  public static int icon_close = 2131231053;

  public static int icon_empty_view = 2131231054;

  public static int icon_error = 2131231055;

  public static int icon_feedback = 2131231056;

  public static int icon_list = 2131231057;

  public static int icon_logo = 2131231058;

  public static int icon_mine_bg = 2131231059;

  public static int icon_pause = 2131231060;

  public static int icon_placeholder = 2131231061;

  public static int icon_play = 2131231062;

  /**
   * icon_play, icon_play1 and icon_play2 are three separate IDs (2131231062 to 2131231064).
   * Changing the trailing digit picks a different image.
   */
  public static int icon_play1 = 2131231063;

  public static int icon_play2 = 2131231064;

  public static int icon_privacy = 2131231065;

  public static int icon_right = 2131231066;

  public static int icon_search = 2131231067;

  public static int icon_sp_top_bg = 2131231068;

  public static int icon_tag_bg = 2131231069;

  public static int icon_top_logo = 2131231070;

  public static int icon_user_agreement = 2131231071;

  public static int search_bg = 2131231323;

  public static int selector_tab_history = 2131231324;

  public static int selector_tab_home = 2131231325;

  public static int selector_tab_mine = 2131231326;

  public static int selector_tab_video = 2131231327;

  public static int selector_video_add = 2131231328;

  public static int selector_video_like = 2131231329;

  public static int shape_1 = 2131231330;

  public static int shape_3c3c3c_12 = 2131231331;

  public static int shape_404040_4 = 2131231332;

  public static int shape_5a5a5a_8 = 2131231333;

  public static int shape_banner_bottom = 2131231334;

  public static int shape_e6e6e6_4 = 2131231335;

  public static int shape_ff6f32_8 = 2131231336;

  public static int shape_loading_bg = 2131231337;

  public static int shape_mine_bg = 2131231338;

  public static int shape_title_line = 2131231339;

  public static int sp_countdown_bg = 2131231340;

  public static int tab_history_1 = 2131231341;

  public static int tab_history_2 = 2131231342;

  public static int tab_home_1 = 2131231343;

  public static int tab_home_2 = 2131231344;

  public static int tab_mine_1 = 2131231345;

  public static int tab_mine_2 = 2131231346;

  public static int tab_video_1 = 2131231347;

  public static int tab_video_2 = 2131231348;

  public static int video_add_1 = 2131231440;

  public static int video_add_2 = 2131231441;

  public static int video_like_1 = 2131231442;

  public static int video_like_2 = 2131231443;
}

/**
 * View IDs. findViewById with an ID that is not in the inflated layout returns null, so an ID
 * existing here does not mean the view exists.
 */
public static final class id {
  public static int banner = 2131361954;

  public static int bg = 2131361964;

  public static int bottomLine = 2131361967;

  public static int btnFeedback = 2131361977;

  public static int btnPlay = 2131361978;

  public static int btnPrivacyPolicy = 2131361979;

  public static int btnSubmit = 2131361980;

  public static int btnUserAgreement = 2131361981;

  public static int btnVideoAdd = 2131361982;

  public static int btnVideoLike = 2131361983;

  public static int btnWatchAll = 2131361984;

  public static int cardIcon = 2131361994;

  public static int container = 2131362022;

  public static int dialog_loading_view = 2131362052;

  public static int editText = 2131362074;

  public static int etEdit = 2131362085;

  public static int hotRecycler = 2131362135;

  public static int itemAll = 2131362155;

  public static int itemBanner = 2131362156;

  public static int itemFollow = 2131362157;

  public static int ivAdd = 2131362159;

  public static int ivAvatar = 2131362160;

  public static int ivBack = 2131362161;

  public static int ivBanner = 2131362162;

  public static int ivClear = 2131362163;

  public static int ivClose = 2131362164;

  public static int ivEmpty = 2131362165;

  public static int ivLogo = 2131362166;

  public static int ivPause = 2131362167;

  public static int ivPlay = 2131362168;

  public static int ivSearch = 2131362169;

  public static int ivVideoImage = 2131362170;

  /**
   * iv_ad_close follows ivVideoImage because uppercase letters sort before '_'.
   */
  public static int iv_ad_close = 2131362171;

  public static int layout_ad_container = 2131362176;

  public static int llEmptyView = 2131362187;

  public static int llErrorView = 2131362188;

  public static int llWatchAll = 2131362189;

  public static int nativeLayout1 = 2131362443;

  public static int nativeLayout2 = 2131362444;

  public static int pb = 2131362506;

  public static int popPreferredView = 2131362510;

  public static int preview = 2131362514;

  public static int progress = 2131362516;

  public static int recommendRecycler = 2131362535;

  /**
   * recycleView, recycler, recyclerView, recycler_ad_view and recycler_view are five unrelated IDs
   * (2131362537 to 2131362541). A lookup must use the exact one the layout declares.
   */
  public static int recycleView = 2131362537;

  public static int recycler = 2131362538;

  public static int recyclerView = 2131362539;

  public static int recycler_ad_view = 2131362540;

  public static int recycler_view = 2131362541;

  public static int searchBg = 2131362569;

  public static int tabLayout = 2131362636;

  public static int tab_name = 2131362638;

  public static int tab_pic = 2131362639;

  public static int test = 2131362653;

  public static int text_dashboard = 2131362663;

  public static int text_notifications = 2131362667;

  public static int text_splash = 2131362668;

  public static int tipTextView = 2131362683;

  public static int topBg = 2131362689;

  public static int tvAd = 2131362703;

  public static int tvCountdownInst = 2131362704;

  public static int tvCountdownReward = 2131362705;

  public static int tvEmpty = 2131362706;

  public static int tvName = 2131362707;

  public static int tvPlay = 2131362708;

  public static int tvRetry = 2131362709;

  public static int tvTitle = 2131362710;

  public static int tvUserId = 2131362711;

  public static int tvVersion = 2131362712;

  public static int tvVideoAdd = 2131362713;

  public static int tvVideoDes = 2131362714;

  public static int tvVideoLike = 2131362715;

  public static int tvVideoName = 2131362716;

  public static int tvVideoTitle = 2131362717;

  public static int tv_choose_progress = 2131362718;

  public static int tv_choose_title = 2131362719;

  public static int tv_content = 2131362720;

  public static int tv_start = 2131362721;

  public static int tv_welcome = 2131362722;

  public static int viewPager = 2131362732;

  public static int view_id_action = 2131362733;

  public static int view_id_advertise = 2131362734;

  public static int view_id_content = 2131362735;

  public static int view_id_icon = 2131362736;

  public static int view_id_media = 2131362737;

  public static int view_id_options = 2131362738;

  public static int view_id_title = 2131362739;

  /**
   * viewPager (2131362732), view_pager (2131362741) and viewpager (2131362747) are three different
   * IDs. They are spread apart because 'P' sorts before '_', which sorts before 'p'.
   */
  public static int view_pager = 2131362741;

  public static int viewpager = 2131362747;

  public static int youTubePlayerView = 2131362764;
}

/**
 * Layout IDs for inflation or setContentView. A layout ID says nothing about which R$id views that
 * layout contains.
 */
public static final class layout {
  public static int activity_feedback = 2131558428;

  public static int activity_main = 2131558429;

  public static int activity_native_list = 2131558430;

  public static int activity_search = 2131558431;

  public static int activity_splash = 2131558432;

  public static int activity_video_detail = 2131558433;

  public static int dialog_loading_ad = 2131558468;

  public static int drama_tag_pop = 2131558469;

  public static int empty_search = 2131558470;

  public static int fragment_dashboard = 2131558471;

  public static int fragment_history = 2131558472;

  public static int fragment_home = 2131558473;

  public static int fragment_list = 2131558474;

  public static int fragment_mine = 2131558475;

  public static int fragment_notifications = 2131558476;

  public static int fragment_splash = 2131558477;

  public static int fragment_video = 2131558478;

  public static int fragment_video_list = 2131558479;

  public static int item_all = 2131558482;

  public static int item_banner = 2131558483;

  public static int item_follow = 2131558484;

  public static int item_home_banner = 2131558485;

  public static int item_home_grid = 2131558486;

  public static int item_hot_recycler = 2131558487;

  public static int item_recommend = 2131558488;

  public static int item_recommend_banner = 2131558489;

  public static int item_recommend_sub = 2131558490;

  public static int item_search_all = 2131558491;

  public static int item_title = 2131558492;

  public static int layout_auto_video_native_max = 2131558493;

  public static int layout_fullscreen_ad_item = 2131558495;

  public static int layout_preferred_item = 2131558496;

  public static int layout_video_pause = 2131558497;

  /**
   * The tab_ layouts are distinct from the tab_ drawables, for example tab_home (2131558632)
   * versus R$drawable.tab_home_1 (2131231343).
   */
  public static int tab_history = 2131558631;

  public static int tab_home = 2131558632;

  public static int tab_me = 2131558633;

  public static int tab_video = 2131558634;
}

/**
 * Launcher icon IDs, not the same resources as the same-named drawables.
 */
public static final class mipmap {
  public static int ic_launcher = 2131755008;

  public static int ic_launcher_foreground = 2131755009;

  public static int ic_launcher_round = 2131755010;
}

/**
 * String IDs, not text. Fetch the text through Resources. These values come from the resource
 * build and can change when resources are rebuilt, so do not store them outside the running app.
 */
public static final class string {
  public static int add_str = 2131951644;

  public static int app_name = 2131951700;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2131951733;

  public static int default_web_client_id = 2131951753;

  public static int enter_short_play_name = 2131951773;

  public static int feedback = 2131951783;

  public static int follow_list = 2131951784;

  /**
   * fullscreen_ad_countdown (2131951785) and fullscreen_ad_countdown_finished (2131951786) are
   * separate entries.
   */
  public static int fullscreen_ad_countdown = 2131951785;

  public static int fullscreen_ad_countdown_finished = 2131951786;

  public static int gcm_defaultSenderId = 2131951787;

  public static int google_api_key = 2131951788;

  public static int google_app_id = 2131951789;

  public static int google_crash_reporting_api_key = 2131951790;

  public static int google_storage_bucket = 2131951791;

  public static int history = 2131951793;

  public static int home = 2131951794;

  public static int hot_drama = 2131951795;

  public static int like = 2131951798;

  public static int me = 2131951869;

  public static int no_results = 2131951951;

  public static int no_video_yet = 2131951952;

  public static int play = 2131951969;

  public static int play_list = 2131951970;

  public static int please_describe_your_problem = 2131951971;

  public static int preferred_other = 2131951972;

  public static int privacy_policy = 2131951973;

  public static int project_id = 2131951974;

  public static int recommend = 2131951982;

  public static int records = 2131951983;

  public static int result = 2131951985;

  public static int reward_ad_is_not_ready_yet = 2131951986;

  public static int reward_loading = 2131951987;

  public static int reward_loading_failed = 2131951988;

  public static int start = 2131952011;

  public static int submit = 2131952013;

  public static int tag_des = 2131952014;

  public static int tag_title = 2131952015;

  public static int tap_again_to_exit_app = 2131952016;

  public static int trending_search = 2131952017;

  public static int version = 2131952131;

  public static int video = 2131952132;

  public static int watch_the_full_episode = 2131952133;

  public static int you_may_like = 2131952135;
}

/**
 * Style IDs. Like every field here, they cannot be used as switch case labels.
 */
public static final class style {
  public static int BaseFullScreenDialog = 2132017473;

  public static int Theme_NewVideo1 = 2132017820;
}

public static final class styleable {
  /**
   * Holds the R$attr values for minTextSize, precision and sizeToFit in ascending order. The index
   * constants below address this order.
   */
  public static int[] AutofitTextView = {
    2130969481, 2130969603, 2130969694
  };

  public static int AutofitTextView_minTextSize = 0;

  public static int AutofitTextView_precision = 1;

  public static int AutofitTextView_sizeToFit = 2;
}

/**
 * XML resource IDs. Parse the contents through Resources.getXml.
 */
public static final class xml {
  public static int backup_rules = 2132148225;

  public static int data_extraction_rules = 2132148226;

  public static int network_config = 2132148230;
}
}
