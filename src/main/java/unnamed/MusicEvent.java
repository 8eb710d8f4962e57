package unnamed;

/**
 * The sleep player's event: type 0 paused or stopped, 1 the current track (id, name, urls,
 * position), 2 the track's duration (ms) is known.
 */
public class MusicEvent {
    public int type;
    public String musicId;
    public String musicName;
    public String musicUrl;
    public String imgUrl;
    public int position;
    public int duration;
}
