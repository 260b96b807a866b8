/*
 * Wraps one jSerialComm port to the command station. connect opens the port at 19200 baud, 8N1, in
 * non-blocking mode. read copies only the bytes already waiting, and write sends either a string
 * as ISO-8859-1 bytes or a single byte. The port field is the only state: it is null before
 * connect, after a failed connect and after disconnect, and in that state read returns -1.
 */
package my.PelreLia;

import com.fazecast.jSerialComm.SerialPort;
import java.nio.charset.StandardCharsets;

/**
 * The serial port to the command station: 19200 baud, 8 data bits, no parity, one stop bit.
 * Reading never blocks; it returns what is waiting.
 */
public class TwoWaySerialComm {

    private SerialPort port = null;

    /**
     * Opens the port by its name, e.g. /dev/ttyUSB0. Returns false when it cannot be opened.
     */
    public boolean connect(String portName) {
        try {
            port = SerialPort.getCommPort(portName);
        } catch (RuntimeException e) {
            port = null;
            return false;
        }
        port.setComPortParameters(19200, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
        // With non-blocking timeouts, readBytes returns at once with what is buffered instead of
        // waiting for more.
        port.setComPortTimeouts(SerialPort.TIMEOUT_NONBLOCKING, 0, 0);
        if (!port.openPort()) {
            // A failed open leaves port null, so isconnected reports false and read returns -1.
            port = null;
            return false;
        }
        return true;
    }

    public void disconnect() {
        if (port != null) {
            port.closePort();
            port = null;
        }
    }

    public boolean isconnected() {
        return (port != null) && port.isOpen();
    }

    /**
     * Copies the waiting bytes into b, at most b.length of them.
     * @return the number of bytes copied, 0 when nothing is waiting, negative on a port error
     */
    public int read(byte[] b) {
        if (port == null) {
            return -1;
        }
        int n = port.bytesAvailable();
        if (n <= 0) {
            return n;
        }
        // The cap keeps readBytes inside b: with 30 bytes waiting and a 16-byte b, 16 are copied
        // and 14 stay for the next call.
        return port.readBytes(b, Math.min(n, b.length));
    }

    public void write(String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        port.writeBytes(b, b.length);
    }

    public void write(byte b) {
        port.writeBytes(new byte[]{b}, 1);
    }
}
