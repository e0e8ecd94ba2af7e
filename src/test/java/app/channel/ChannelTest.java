/*
 * Checks how Channel builds its location text from country, language, category and group.
 */
package app.channel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChannelTest {
    @Test
    public void locationJoinsTrimmedPartsSkippingUnsortedAndBlank() {
        Channel channel = new Channel();
        // With every part unset, the text falls back to "Global".
        assertEquals("Global", channel.getLocation());
        channel.countryName = " UnSorted ";
        channel.languageName = " ";
        channel.category = "Kids";
        channel.groupTitle = " Cartoons ";
        // "UnSorted" and the blank language drop out, and " Cartoons " is trimmed.
        assertEquals("Kids, Cartoons", channel.getLocation());
        channel.countryName = " France ";
        channel.languageName = "French";
        assertEquals("France, French, Kids, Cartoons", channel.getLocation());
    }
}
