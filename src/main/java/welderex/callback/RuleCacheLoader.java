/*
 * A Consumer that loads one rule resource per language name into a shared map. For each string it
 * builds a resource name from the name type, rule type and language, then reads that resource as
 * UTF-8 through a Scanner. It parses the result and stores it under the language key.
 */
package welderex.callback;

import java.util.HashMap;
import java.util.Scanner;
import java.util.function.Consumer;

import org.apache.commons.codec.Resources;
import org.apache.commons.codec.language.bm.NameType;
import org.apache.commons.codec.language.bm.Rule;
import org.apache.commons.codec.language.bm.RuleType;

public final class RuleCacheLoader implements Consumer {

    public final NameType nameType;
    public final RuleType ruleType;
    /**
     * The map is shared with the caller and changed by accept, and a repeated name overwrites the
     * earlier entry.
     */
    public final HashMap ruleMap;

    public RuleCacheLoader(NameType nameType, RuleType ruleType, HashMap hashMap) {
        this.nameType = nameType;
        this.ruleType = ruleType;
        this.ruleMap = hashMap;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        NameType nameType = this.nameType;
        RuleType ruleType = this.ruleType;
        HashMap hashMap = this.ruleMap;
        String str = (String) obj;
        try {
            String resourceName = Rule.a(nameType, ruleType, str);
            Scanner scanner = new Scanner(Resources.a(resourceName), "UTF-8");
            try {
                // The resource name is rebuilt with the same inputs and passed to the parser along
                // with the scanner.
                hashMap.put(str, Rule.d(scanner, Rule.a(nameType, ruleType, str)));
            } catch (Throwable th) {
                // Closes the scanner on any failure and attaches a failed close as suppressed, so
                // the original error is the one that propagates.
                try {
                    scanner.close();
                } catch (Throwable suppressed) {
                    th.addSuppressed(suppressed);
                }
                throw th;
            }
            // Closes the scanner on the success path once the parsed rules are stored.
            scanner.close();
        } catch (IllegalStateException e) {
            // Only IllegalStateException is wrapped, with the resource name in its message; other
            // runtime exceptions pass through unchanged.
            throw new IllegalStateException("Problem processing " + Rule.a(nameType, ruleType, str), e);
        }
    }
}
