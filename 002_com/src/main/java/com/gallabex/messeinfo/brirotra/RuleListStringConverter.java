/*
 * Joins serialized rules into one string and splits such a string back into rules, using each
 * "<rule>" tag as a boundary.
 */
package com.gallabex.messeinfo.brirotra;

import com.gallabex.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class RuleListStringConverter {

    /**
     * Rules are concatenated with no separator, and a null or empty list gives "".
     */
    public static String toString(List<Rule> ruleList) {
        StringBuilder sb = new StringBuilder();
        if (ruleList != null) {
            for (Rule rule : ruleList) {
                String ruleString = RuleStringConverter.toString(rule);
                sb.append(ruleString);
            }
        }
        return sb.toString();
    }


    public static List<Rule> fromString(String string) {
        ArrayList<Rule> list = new ArrayList<>();

        // Text before the first rule tag is dropped, and a string with no rule tag yields an empty
        // list.
        if (StringHelper.isNotEmpty(string) && string.contains(RuleStringConverter.RULE_BEGIN)) {
            int startIndex = string.indexOf(RuleStringConverter.RULE_BEGIN);
            int endIndex = string.indexOf(RuleStringConverter.RULE_BEGIN, startIndex + 1);
            // Each segment runs from one rule tag up to the next one, or to the end for the last
            // segment. For example, "<rule>A</rule><rule>B</rule>" splits into "<rule>A</rule>"
            // and "<rule>B</rule>". A malformed segment makes RuleStringConverter throw
            // IllegalArgumentException, so one bad rule fails the whole parse.
            while (startIndex > -1) {
                String ruleString;
                if (endIndex > -1) {
                    ruleString = string.substring(startIndex, endIndex);
                } else {
                    ruleString = string.substring(startIndex);
                }
                Rule rule = RuleStringConverter.fromString(ruleString);
                list.add(rule);

                // jump to next rule string
                startIndex = endIndex;
                // skip to next start tag
                if (startIndex > -1) {
                    endIndex = string.indexOf(RuleStringConverter.RULE_BEGIN, startIndex + 1);
                }
            }
        }
        return list;
    }
}
