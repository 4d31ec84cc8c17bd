package unnamed;

/**
 * Stand-in: a sprite as loaded from the pack. Drawing it belongs to the game's renderer, which is
 * not rebuilt here, so this only holds the bytes it was loaded from.
 */
public final class Sprite
{

    public final byte data[];

    Sprite(byte data[])
    {
        // The array is kept as given, not copied, so later changes to it show in data.
        this.data = data;
    }
}
