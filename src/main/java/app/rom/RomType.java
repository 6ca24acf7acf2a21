package app.rom;

/**
 * These are the system variants this package tells apart, with OTHER as the fallback value.
 */
public enum RomType {
    MIUI,      //小米
    FLYME,   //魅族
    EMUI,    //华为
    OTHER		//其他
}
