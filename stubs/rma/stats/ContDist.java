// Stands in for the statistics library's continuous distribution type (rma.stats.ContDist).
package rma.stats;

/**
 * A continuous distribution: density, cumulative probability and its inverse, and a short type
 * name ("Normal", "LogPearson3", "Empirical" ...).
 */
public abstract class ContDist
{
	public abstract double getPDF(double x);

	public abstract double getCDF(double x);

	public abstract double invCDF(double p);

	public abstract String getType();
}
