/*
 * Holds two strings that are written and read only through reflection, using class and field names
 * decoded at runtime. The constructor decodes a class and field name for each value and sets that
 * field on this instance. getFirstValue and getSecondValue each decode their own names and read
 * the field back. Every reflective failure is swallowed: a failed write leaves the field unset,
 * and a failed read returns null.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

public class ReflectiveValueHolder{

	private String p;
	private String q;
	/**
	 * Assigned before the reflective writes, so it is set even if those writes fail.
	 */
	final EntryRegistry outer;
	
	public ReflectiveValueHolder(EntryRegistry outer,String p,String q) 
	{
		this.outer = outer;
		// the fields are set reflectively, by decoded class and field names
		int i = RandomSource.nextInt2() ^ 0x40bc1c4a;
		int j = ShortKeyProvider.key();
		int salt = SaltProvider.salt();
		String className = TextDecoder.decode("", (short) (i ^ salt),
				(short) (j ^ 0x36503057 ^ SaltProvider.salt()));
		short key = (short) (SeedProvider.seed() ^ 0x0c5ecab1 ^ KeyProviderA.key());
		// The array has two slots, so the reader must yield at most two code points, or the store
		// throws ArrayIndexOutOfBoundsException outside the try.
		int[] decoded = new int[2];
		CodePointReader reader = new CodePointReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			int value = codec.decode(cp);
			// + binds tighter than ^, so the table entry is XORed with (2*key + n) and then added
			// to the decoded value; n % length cycles through the table.
			decoded[n] = codec.encode((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n) + value);
			n++;
		}
		String fieldName = new String(decoded, 0, n);
		// A missing class or field, or a type mismatch, is swallowed here, leaving that field
		// unset.
		try 
		{
			Field pField = Class.forName(className).getDeclaredField(fieldName);
			pField.setAccessible(true);
			pField.set(this,p);
		}
		catch (Throwable t) 
		{
		
		}

		key = (short) (SeedProvider.seed() ^ 0x2875);
		decoded = new int[20];
		reader = new CodePointReader("");
		n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			// This name uses a plain shift: each code point minus (key + n).
			decoded[n] = codec.encode(codec.decode(cp) - (key + n));
			n++;
		}
		String className2 = new String(decoded, 0, n);
		key = (short) (PcgRandom.getSeedValue() ^ 0xffffa865);
		// The complement of the XOR gives a second offset, which is added along with key and n
		// below.
		short offset = (short) ~(PcgRandom.getSeedValue() ^ 0x34e1);
		decoded = new int[2];
		reader = new CodePointReader("");
		n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			decoded[n] = codec.encode(key + n + codec.decode(cp) + offset);
			n++;
		}
		String fieldName2 = new String(decoded, 0, n);
		try 
		{
			Field qField = Class.forName(className2).getDeclaredField(fieldName2);
			qField.setAccessible(true);
			qField.set(this,q);
		}
		catch (Throwable t) 
		{
		
		}
	}

	/**
	 * Decodes the class name with KeyTable.unmask and the field name by subtracting (2*key + n)
	 * from each code point, then reads that field from this instance. Any reflective failure
	 * yields null, and the final cast throws ClassCastException if the field holds a non-String.
	 */
	public String getFirstValue() {
		String className = KeyTable.unmask("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9405));
		int i = PcgRandom.getSeedValue() ^ 0x32967711;
		short key = (short) (i ^ MersenneTwisterRandom.nextInt());
		int[] decoded = new int[2];
		CodePointReader reader = new CodePointReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			decoded[n] = codec.encode(codec.decode(cp) - (key + key + n));
			n++;
		}
		String p2 = new String(decoded, 0, n);
		Object p = null;

			try 
			{
				Class<?> clz = Class.forName(className);
				Field fi = clz.getDeclaredField(p2);
				fi.setAccessible(true);
				p = fi.get(this);
				}
			catch (Throwable t) 
			{
			}
		return ((String)p);
		}

	/**
	 * Decodes the class name by adding (3*s + n) to each code point and the field name by
	 * subtracting (what ^ n), then reads that field from this instance. It returns null on any
	 * reflective failure.
	 */
	public String getSecondValue() {
		short s = (short) (RandomSource.nextInt2() ^ 0x40bc457d ^ SeedProvider.seed());
		int[] decoded = new int[20];
		CodePointReader reader = new CodePointReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			decoded[n] = codec.encode(s + s + s + n + codec.decode(cp));
			n++;
		}
		String ip = new String(decoded, 0, n);
		// The two getSeedValue results are XORed together, so the key depends on both calls.
		short what = (short) (PcgRandom.getSeedValue() ^ 0x32960adf ^ PcgRandom.getSeedValue());
		decoded = new int[2];
		reader = new CodePointReader("");
		n = 0;
		while (reader.hasNext()) {
			int cp = reader.next();
			CharCodec codec = CharCodec.of(cp);
			decoded[n] = codec.encode(codec.decode(cp) - (what ^ n));
			n++;
		}
		String p2 = new String(decoded, 0, n);
		Object q = null;
		
			try 
			{
				Class<?> clz1 = Class.forName(ip);
				Field fi1 = clz1.getDeclaredField(p2);
				fi1.setAccessible(true);
				q = fi1.get(this);
			}
			catch (Throwable t1) 
			{
				
			}
		return ((String)q);
	}


}
