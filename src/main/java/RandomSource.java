/*
 * Returns random integers in an inclusive range drawn from java.util.Random, and also derives
 * seed, stepA and stepB from the clock and free memory.
 */
import java.util.Random;

public final class RandomSource {

	public int seed = 0;
	
	public int stepA;
	public int stepB;
	
	private Random random;
	
	private void reseed() {
		
		this.seed += (int)System.currentTimeMillis();
		
		this.seed += Runtime.getRuntime().freeMemory();
		
		// Java's % keeps the sign, so the seed is made non-negative first.
		if (this.seed < 0 ) this.seed = -this.seed;
		
		this.seed = this.seed % 512;
		
		// Example: seed 10 gives stepA 70*4+1 = 281, stepB 225*2+1 = 451, and the new seed
		// (2810+451) % 256 = 189.
		this.stepA = (this.seed*7)%256*4+1;
		this.stepB = (this.stepA*9)%256*2+1;
		
		this.seed=( this.seed*this.stepA + this.stepB ) % 256;

		
	}
	
	public RandomSource(){
		seed += (int)System.currentTimeMillis();
		seed += Runtime.getRuntime().freeMemory();
		if (seed <0 ) seed = -seed;
		random = new Random();
		reseed();
	}
	
	/**
	 * 
	 * @param min inluded in result
	 * @param max inluded in result
	 * @return random number between given borders
	 */
	public final int nextInt(int min, int max){

		// Example: min 1, max 6 gives a remainder 0..5, hence a result 1..6.
		return min+Math.abs(this.random.nextInt())%(max-min+1);
	}
	
}
