/*
 * Holds six int constants and nothing else; their values run consecutively from 2130903040 to
 * 2130903045, rising in the same order as the sorted names.
 */
package app.resources;

public final class ArrayIds {
    public static final int slang_lib_platform__clarification_help = 2130903040;
    public static final int slang_lib_platform__clarification_prompt_initial = 2130903041;
    public static final int slang_lib_platform__clarification_prompt_repeat = 2130903042;
    public static final int slang_lib_platform__direct_help = 2130903043;
    public static final int slang_lib_slang_language_values = 2130903044;
    public static final int slang_lib_slang_languages = 2130903045;
}
