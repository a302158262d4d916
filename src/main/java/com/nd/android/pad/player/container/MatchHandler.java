/*
 * Gathers keywords through SAX events. A name element opens a text buffer, character events append
 * to it, and the element's end adds the trimmed text to the list unless it is empty.
 */
package com.nd.android.pad.player.container;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the text of every name element of a keyword list
 * (result/resultState/code, then data with one name per keyword).
 */
public class MatchHandler extends DefaultHandler {
    private static final String NAME = "name";

    private List<String> keywords = new ArrayList<String>();
    /**
     * Non-null only inside a name element, so characters outside one are dropped.
     */
    private StringBuilder text;

    public List<String> getKeywords() {
        return keywords;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Both qName and localName are checked so that matching works whether or not the parser is
        // namespace-aware.
        if (NAME.equals(qName) || NAME.equals(localName)) {
            text = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (text != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (text != null && (NAME.equals(qName) || NAME.equals(localName))) {
            String keyword = text.toString().trim();
            if (keyword.length() > 0) {
                keywords.add(keyword);
            }
            text = null;
        }
    }
}
