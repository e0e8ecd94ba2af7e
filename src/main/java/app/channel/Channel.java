/*
 * Holds one channel's row data and builds a short location label from its country, language,
 * category and group fields.
 */
package app.channel;

import java.util.ArrayList;
import java.util.Date;

public class Channel
{
    public int uid;

    public String channelId;

    public int playlistId;

    public String name;

    public String logo;

    public String countryCode;

    public String countryName;

    public String languageName;

    public String category;

    public String groupTitle;

    public ArrayList<String> urls;

    public Date lastPlayTime;

    public Integer lastSource;

    public Integer listOrder;

    public Integer lastPosition;

    public boolean isFavorite;

    public Integer favoriteId;

    public boolean isDeleted;

    public Boolean isActive;

    /**
     * Joins the trimmed, non-blank countryName, languageName, category and groupTitle with ", ",
     * skips a country of "unsorted" in any letter case, and falls back to "Global" when nothing is
     * left. Example: "Unsorted", " English ", null and "News" give "English, News".
     */
    public String getLocation(){
        String result="";
        if(countryName != null && countryName.trim().length()>0 && !countryName.trim().toLowerCase().equals("unsorted")){
            result+=countryName.trim();
        }

        if(languageName != null && languageName.trim().length()>0){
            if(result.length()>0) result+=", ";
            result+=languageName.trim();
        }

        if(category != null && category.trim().length()>0){
            if(result.length()>0) result+=", ";
            result+=category.trim();
        }

        if(groupTitle != null && groupTitle.trim().length()>0){
            if(result.length()>0) result+=", ";
            result+=groupTitle.trim();
        }

        if(result.equals("")){
            result="Global";
        }

        return result;
    }
}
