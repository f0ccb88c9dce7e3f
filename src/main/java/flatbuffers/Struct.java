package flatbuffers;

import java.nio.ByteBuffer;

/// Class that all Structs should inherit from to allow them to be a root type.
public class Struct {
  /**
   * Position of this struct's first byte within bb. Field reads are offsets from it.
   */
  protected int bb_pos;
  protected ByteBuffer bb;
}
