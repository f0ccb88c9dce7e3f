/*
 * Thrown by Goods for a negative supply; catching GoodsException also catches it.
 */
package structures.exceptions;

public class GoodsCreationException extends GoodsException {
	public GoodsCreationException(String message) {
		super(message);
	}
}
