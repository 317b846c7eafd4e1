package optifine;

/** The data of one custom item properties file that CustomItemsComparator sorts by. */
public class CustomItemProperties
{
    public String name = null;
    public String basePath = null;
    public int weight = 0;
}
