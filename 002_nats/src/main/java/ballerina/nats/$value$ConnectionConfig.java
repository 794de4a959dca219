/*
 * Record value for connection settings, with an init routine that fills in default values.
 * ConnectionConfig__init_ writes ten defaults into the given map on its first step and returns
 * null. The connection object's __init calls $init to populate each fresh record before deciding
 * which record to keep. The routine follows the same frame protocol as the object methods: it pops
 * a saved frame when strand.resumeIndex is positive, and pushes one for a state it does not
 * handle.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$ConnectionConfig extends MapValueImpl implements MapValue{

	/**
	 * Only state 0 writes the defaults; states 1 to 5 return null without storing anything. Any
	 * other state saves a frame holding self and the restored locals, then returns null. Apart
	 * from self, the locals are only carried between the frame and this method, so their values
	 * never reach the record.
	 */
	public static Object ConnectionConfig__init_(Strand strand,MapValue self){
		
		strand.updateChannelDetails(new ChannelDetails[0]);
		if(strand.cancel){
			throw BallerinaErrors.createCancelledFutureError();
		}
		Object $result = null;
		String key$0 = null;
		MapValue c$0 = null;
		String key$1 = null;
		long v$0 = 0;
		MapValue c$1 = null;
		String key$2 = null;
		long v$1 = 0;
		MapValue c$2 = null;
		String key$3 = null;
		long v$2 = 0;
		MapValue c$3 = null;
		String key$4 = null;
		long v$3 = 0;
		MapValue c$4 = null;
		String key$5 = null;
		long v$4 = 0;
		MapValue c$5 = null;
		String key$6 = null;
		String key$7 = null;
		MapValue c$6 = null;
		String key$8 = null;
		boolean v$5 = false;
		MapValue c$7 = null;
		String key$9 = null;
		boolean v$6 = false;
		MapValue c$8 = null;
		String key$10 = null;
		Object v$7 = null;
		Object o$0 = null;
		MapValue c$9 = null;
		String key$11 = null;
		Object v$8 = null;
		int $ret_state = 0;
		if (strand.resumeIndex > 0) {
			ConnectionConfig__init_Frame $frame = (ConnectionConfig__init_Frame) strand.frames[--strand.resumeIndex];
			$ret_state = $frame.state;
			self = $frame.$_self;
			key$0 = $frame._2;
			c$0 = $frame._3;
			key$1 = $frame._4;
			v$0 = $frame._5;
			c$1 = $frame._6;
			key$2 = $frame._7;
			v$1 = $frame._8;
			c$2 = $frame._9;
			key$3 = $frame._10;
			v$2 = $frame._11;
			c$3 = $frame._12;
			key$4 = $frame._13;
			v$3 = $frame._14;
			c$4 = $frame._15;
			key$5 = $frame._16;
			v$4 = $frame._17;
			c$5 = $frame._18;
			key$6 = $frame._19;
			key$7 = $frame._20;
			c$6 = $frame._21;
			key$8 = $frame._22;
			v$5 = $frame._23;
			c$7 = $frame._24;
			key$9 = $frame._25;
			v$6 = $frame._26;
			c$8 = $frame._27;
			key$10 = $frame._28;
			v$7 = $frame._29;
			o$0 = $frame._30;
			c$9 = $frame._31;
			key$11 = $frame._32;
			v$8 = $frame._33;
		}
		switch ($ret_state) {
			case 0:
				// default values of the record fields
				MapUtils.handleMapStore(self, "connectionName", "ballerina-nats");
				// Integer fields are stored as long values, for example maxReconnect as 60L, since
				// a Ballerina int is 64-bit.
				MapUtils.handleMapStore(self, "maxReconnect", 60L);
				MapUtils.handleMapStore(self, "reconnectWaitInSeconds", 2L);
				MapUtils.handleMapStore(self, "connectionTimeoutInSeconds", 2L);
				MapUtils.handleMapStore(self, "pingIntervalInMinutes", 2L);
				MapUtils.handleMapStore(self, "maxPingsOut", 2L);
				MapUtils.handleMapStore(self, "inboxPrefix", "_INBOX.");
				MapUtils.handleMapStore(self, "noEcho", false);
				MapUtils.handleMapStore(self, "enableErrorListener", false);
				// secureSocket defaults to nil and is stored as a null entry rather than left out
				// of the map.
				MapUtils.handleMapStore(self, "secureSocket", null);
				$result = null;
				// fall through
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				break;
			default:
				// A fresh call starts at state 0, so this branch is reached only when a restored
				// frame carries a state above 5.
				ConnectionConfig__init_Frame $currentFrame = new ConnectionConfig__init_Frame();
				$currentFrame._1 = $result;
				$currentFrame.$_self = self;
				$currentFrame._2 = key$0;
				$currentFrame._3 = c$0;
				$currentFrame._4 = key$1;
				$currentFrame._5 = v$0;
				$currentFrame._6 = c$1;
				$currentFrame._7 = key$2;
				$currentFrame._8 = v$1;
				$currentFrame._9 = c$2;
				$currentFrame._10 = key$3;
				$currentFrame._11 = v$2;
				$currentFrame._12 = c$3;
				$currentFrame._13 = key$4;
				$currentFrame._14 = v$3;
				$currentFrame._15 = c$4;
				$currentFrame._16 = key$5;
				$currentFrame._17 = v$4;
				$currentFrame._18 = c$5;
				$currentFrame._19 = key$6;
				$currentFrame._20 = key$7;
				$currentFrame._21 = c$6;
				$currentFrame._22 = key$8;
				$currentFrame._23 = v$5;
				$currentFrame._24 = c$7;
				$currentFrame._25 = key$9;
				$currentFrame._26 = v$6;
				$currentFrame._27 = c$8;
				$currentFrame._28 = key$10;
				$currentFrame._29 = v$7;
				$currentFrame._30 = o$0;
				$currentFrame._31 = c$9;
				$currentFrame._32 = key$11;
				$currentFrame._33 = v$8;
				$currentFrame.state = $ret_state;
				strand.frames[strand.resumeIndex++] = $currentFrame;
				return $result;
		}
		return $result;
	
	}

	/**
	 * Runs the default-value routine on target and ignores its null result; the shown caller
	 * passes a freshly constructed record.
	 */
	public static void $init(Strand strand,MapValue target){
		ConnectionConfig__init_(strand, target);
	}
	/**
	 * Builds an empty map of the given record type; the defaults appear only after $init runs on
	 * it.
	 */
	public $value$ConnectionConfig(BType type){
		super(type);
	}
}
