// Stand-in for the outside data library: a plain declaration, only named in the database interfaces.
package hec.data.rating;

public class RatingOutput
{
}
