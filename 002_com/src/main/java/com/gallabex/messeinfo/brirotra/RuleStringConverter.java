/*
 * Serializes a single rule as a tag-wrapped string that holds its condition text and its message's
 * LanguageString data string, and parses that format back. The output of toString has the exact
 * shape fromString checks for: rule tags on the outside, a condition block first and a
 * language-string block last.
 */
package com.gallabex.messeinfo.brirotra;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.StringHelper;

public class RuleStringConverter {


    /**
     * RuleListStringConverter also uses these tags to split a list of rules.
     */
    static String RULE_BEGIN = "<rule>";
    static String CONDITION_BEGIN = "<cnd>";
    static String CONDITION_END = "</cnd>";
    static String LANGUAGESTRING_BEGIN = "<ls>";
    static String LANGUAGESTRING_END = "</ls>";
    static String RULE_END = "</rule>";
    
    
    public static String toString(Rule rule) {
        StringBuilder sb = new StringBuilder();

        // <cnd>Some Condition according to doc</cnd>
        // <ls>Some message as language strings</ls> 

        sb.append(RULE_BEGIN);

        sb.append(CONDITION_BEGIN);
        // A null condition or message is written as an empty block, so it reads back as an empty
        // string rather than null.
        if (rule.getCondition() != null) {
            sb.append(rule.getCondition());
        }
        sb.append(CONDITION_END);

        sb.append(LANGUAGESTRING_BEGIN);
        LanguageString message = rule.getMessage();
        if (message != null && message.getDataString() != null) {
            sb.append(message.getDataString());
        }
        sb.append(LANGUAGESTRING_END);
        
        sb.append(RULE_END);

        return sb.toString();
    }
    
    
    public static Rule fromString(String string) {
        if (StringHelper.isEmpty(string)) {
            throw new IllegalArgumentException("String is empty");
        }

        // For "<rule><cnd>a</cnd><ls>b</ls></rule>" the inner string is "<cnd>a</cnd><ls>b</ls>",
        // which gives condition "a" and message data "b".
        if (string.startsWith(RULE_BEGIN) && string.endsWith(RULE_END)) {
            String innerString = string.substring(RULE_BEGIN.length(), string.length() - RULE_END.length());

            
            if (innerString.startsWith(CONDITION_BEGIN) && innerString.contains(CONDITION_END)) {
                // The condition ends at the first closing condition tag, and any text between that
                // tag and the language-string tag is ignored.
                int endOfConditionIndex = innerString.indexOf(CONDITION_END);
                String condition = innerString.substring(CONDITION_BEGIN.length(), endOfConditionIndex);

                if (innerString.contains(LANGUAGESTRING_BEGIN) && innerString.endsWith(LANGUAGESTRING_END)) {
                    int beginOfLanguageStringIndex = innerString.indexOf(LANGUAGESTRING_BEGIN);
                    // The message data runs up to the first closing language-string tag, while the
                    // check above only requires the inner string to end with one.
                    int endOfLanguageStringIndex = innerString.indexOf(LANGUAGESTRING_END);
                    String dataString = innerString.substring(beginOfLanguageStringIndex + LANGUAGESTRING_BEGIN.length(), endOfLanguageStringIndex);
                    LanguageString message = new LanguageString(dataString);
                    
                    Rule rule = new Rule(condition, message);
                    
                    return rule;
                    
                } else {
                    throw new IllegalArgumentException("String does not contain a language string: " + string);
                }
                
            } else {
                throw new IllegalArgumentException("String does not contain a condition: " + string);
            }
            
        } else {
            throw new IllegalArgumentException("String is not enclosed in rule tags: " + string);
        }
        
    }
    
    
    
}
