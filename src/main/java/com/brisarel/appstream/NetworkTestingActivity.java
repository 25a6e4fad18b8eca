/*
 * Measures the connection to one server in three timed stages and rates it. testSpeed reads from
 * TCP port 9092 for ten seconds on an RxJava IO thread. testPacketLoss then counts UDP replies
 * from port 9097. Last, testDelay times pings over TCP port 9099 for ten seconds before a
 * main-thread handler grades the result from speed, loss and delay. Each stage starts the next
 * from its main-thread subscriber. The server is the default host unless the "id" extra names
 * another cluster, in which case the cluster list is loaded first. Counters live in fields shared
 * between worker threads and the UI thread, and socket holds the current TCP socket so onDestroy
 * can close it.
 */
package com.brisarel.appstream;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.databinding.NetworkTestingBinding;
import com.brisarel.appstream.view.ClusterView;
import com.brisarel.appstream.presenter.ClusterPresenter;
import com.brisarel.appstream.pojo.resp.ClusterQueryResp;
import com.brisarel.appstream.utils.TitleBarHelper;

import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NetworkTestingActivity extends BaseActivity implements ClusterView {

    private NetworkTestingBinding binding;
    /**
     * Bytes read since the last speed sample; the IO thread adds to it and the UI thread reads and
     * resets it, both while holding a lock on the activity.
     */
    private long bytesCount = 0L;
    /**
     * Running average in bytes per second; 0 means no sample has been taken yet.
     */
    private long averageSpeed = 0L;
    private Socket socket;
    /**
     * Replies counted by the packet-loss test, out of 1000 expected.
     */
    int receivedPackets = 0;
    /**
     * Running ping average in ms; -1 marks a failed ping connection, which suppresses the final
     * rating.
     */
    private long averageDelay = 0L;
    private Animation animation;
    /**
     * Time of the last speed sample, which is the start of the current measuring interval.
     */
    private long lastSpeedTime;
    /**
     * connectStartTime marks when reading started, and the speed stage ends ten seconds after it;
     * pingSentTime is when the pending ping went out.
     */
    private long connectStartTime, pingSentTime;
    private String serverIp = ServerUrls.host;
    /**
     * Fixed map from cluster id to server address, filled in onReady.
     */
    private final Map<Long, String> clusterIps = new HashMap<>();
    private long clusterId;
    private Integer lossRate;

    @SuppressLint("CheckResult")
    @Override
    public void onReady() {
        super.onReady();

        clusterIps.put(1L, ServerUrls.host);
        clusterIps.put(2L, "203.0.113.10");
        clusterIps.put(4L, "203.0.113.11");

        // Defaults to 1, which means the default host and skips the cluster lookup.
        clusterId = getIntent().getLongExtra("id", 1);

        if (clusterId == 1L) {
            testSpeed();
        } else {
            ClusterPresenter presenter = new ClusterPresenter(this);
            presenter.loadClusters();
        }
    }

    @Override
    public void showClusterInfo(ClusterQueryResp info) {
        // Uses the first cluster whose midlist holds clusterId; if none does, serverIp keeps the
        // default host.
        for (ClusterQueryResp.DataBean.ClusterMsgBean cmb : info.getData().getClusterList()) {
            if (cmb.getMidlist().contains(clusterId)) {
                serverIp = clusterIps.get(cmb.getClusterid());
                break;
            }
        }
        testSpeed();
    }

    /**
     * 测试延迟
     */
    private void testDelay() {
        binding.avgPingText.setVisibility(View.VISIBLE);
        binding.avgPingText.startAnimation(animation);

        final Thread pingThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Kept in the shared field so onDestroy can close it; the 3 s timeout makes a
                    // missing reply end the loop with an IOException.
                    socket = new Socket(serverIp, 9099);
                    socket.setSoTimeout(3000);

                    OutputStream stream = socket.getOutputStream();
                    BufferedInputStream iis = new BufferedInputStream(socket.getInputStream());
                    byte[] pkg = new byte[64 * 1024];

                    // The next ping is sent only after a reply, so pingSentTime belongs to the one
                    // ping that is pending.
                    sendPing(stream);

                    int n;
                    // The loop ends at stream end, or when a read returns after the handler has
                    // interrupted the thread.
                    while ((n = iis.read(pkg)) > 0 && !isInterrupted()) {

                        boolean received = false;
                        // A reply counts when any byte just read equals 1.
                        for (int i = 0; i < n; i++) {
                            if (pkg[i] == 1) {
                                received = true;
                                break;
                            }
                        }

                        if (received) {
                            long delay = System.currentTimeMillis() - pingSentTime;

                            if (averageDelay == 0) {
                                averageDelay = delay;
                            } else {
                                // Each delay moves the average halfway toward itself: 40 ms then
                                // 60 ms gives 50 ms, and integer division drops fractions.
                                averageDelay = (averageDelay + delay) / 2;
                            }

                            if (!isInterrupted()) {
                                sendPing(stream);
                            }
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // -1 tells the handler that a failure happened, so it leaves the error text in
                    // place instead of showing a rating.
                    averageDelay = -1;
                    showNetworkError();
                } finally {
                    try {
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        pingThread.start();

        // Runs on the main thread ten seconds after the pings start, stops the ping thread and
        // rates the network.
        Handler handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (averageDelay != -1) {
                    pingThread.interrupt();

                    binding.avgPingText.setText(getString(R.string.averageDelay) + averageDelay + "ms");

                    String networkEvaluate;
                    // Each tier needs all three limits; speed is in bytes per second.
                    // For example, 3 MB/s with 20% loss and 80 ms is normal, while the
                    // same with 30% loss is lowest.
                    if (averageSpeed >= 5 * 1024 * 1024 && lossRate < 10 && averageDelay < 50) {
                        networkEvaluate = getString(R.string.goodNetwork);
                    } else if (averageSpeed >= 2 * 1024 * 1024 && lossRate < 25 && averageDelay < 100) {
                        networkEvaluate = getString(R.string.normalNetwork);
                    } else if (averageSpeed >= 1024 * 1024 && lossRate < 50 && averageDelay < 100) {
                        networkEvaluate = getString(R.string.lowestNetwork);
                    } else {
                        networkEvaluate = getString(R.string.badNetwork);
                        // Only the worst tier turns the result text red.
                        binding.resultText.setTextColor(Color.RED);
                    }

                    binding.resultText.setVisibility(View.VISIBLE);
                    binding.resultText.setText(networkEvaluate);
                    binding.resultText.startAnimation(animation);
                }
            }
        };

        handler.sendEmptyMessageDelayed(0, 10_000);
    }

    private boolean sendPing(OutputStream stream) {

        pingSentTime = System.currentTimeMillis();

        try {
            // The payload is the send time as decimal text; the reply is only checked for a byte
            // equal to 1, not compared with this text.
            stream.write((pingSentTime + "").getBytes());
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            averageDelay = -1;
            showNetworkError();
            return false;
        }

        return true;
    }

    private void showSpeed(long speed) {
        String speedText;

        if (speed > 1024 * 1024 * 1024) {
            speedText = String.format(Locale.getDefault(), "%.02f", speed / 1024.0 / 1024.0 / 1024.0) + "\nGB/s";
        } else if (speed > 1024 * 1024) {
            speedText = String.format(Locale.getDefault(), "%.02f", speed / 1024.0 / 1024.0) + "\nMB/s";
        } else if (speed <= 1024) {
            speedText = speed + "\nByte/s";
        } else {
            // Exactly 1,048,576 B/s is not above 1 MiB, so it lands here and shows 1024.00 KB/s.
            speedText = String.format(Locale.getDefault(), "%.02f", speed / 1024.0) + "\nKB/s";
        }

        int imageResource;
        // Icon bands: 3,145,728 B/s is above 2 MiB but not 5 MiB, so it gets network_3, and being
        // at least 1 MiB its text stays black.
        if (speed > 10 * 1024 * 1024) {
            imageResource = R.mipmap.network_1;
        } else if (speed > 5 * 1024 * 1024) {
            imageResource = R.mipmap.network_2;
        } else if (speed > 2 * 1024 * 1024) {
            imageResource = R.mipmap.network_3;
        } else if (speed > 1024 * 1024) {
            imageResource = R.mipmap.network_4;
        } else if (speed > 512 * 1024) {
            imageResource = R.mipmap.network_5;
        } else {
            imageResource = R.mipmap.network_6;
        }

        binding.speedIcon.setImageResource(imageResource);

        binding.speedText.setTextColor(speed < 1024 * 1024 ? Color.RED : Color.BLACK);
        binding.speedText.setText(speedText);
    }

    private void showNetworkError() {

        // Called from worker threads, so the views are changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.resultText.setVisibility(View.VISIBLE);
                binding.resultText.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                binding.resultText.setText(getString(R.string.networkCrash));
            }
        });
    }

    private void testPacketLoss() {
        binding.pkgLossRateText.setVisibility(View.VISIBLE);
        binding.pkgLossRateText.startAnimation(animation);

        addDisposable(io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter<Integer> emitter) throws SocketException {
                // Bound to any free local port; one 1-byte datagram is sent, and then up to 1000
                // replies are read back on this socket.
                DatagramSocket socket = new DatagramSocket(0);
                try {
                    // Each receive waits at most one second; a timeout throws and ends the
                    // counting, so packets not yet received count as lost.
                    socket.setSoTimeout(1000);
                    InetAddress serverAddress = InetAddress.getByName(serverIp);
                    byte[] sendData = new byte[1];
                    DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, serverAddress, 9097);
                    byte[] recvData = new byte[64 * 1024];

                    DatagramPacket recvPacket = new DatagramPacket(recvData, recvData.length);

                    connectStartTime = System.currentTimeMillis();
                    socket.send(sendPacket);

                    while (receivedPackets < 1000) {
                        socket.receive(recvPacket);
                        receivedPackets++;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    socket.close();
                    // Runs in finally, so a rate is emitted even after a timeout: 937 replies give
                    // 63/1000*100 = 6.3, cast down to 6%.
                    emitter.onNext((int) ((float) (1000 - receivedPackets) / (float) 1000 * 100));
                }
            }
        }, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {

                    @Override
                    public void accept(Integer rate) {
                        binding.pkgLossRateText.setText(getString(R.string.networkTestingPkgLossRate) + rate + "%");
                        lossRate = rate;

                        // At 50% loss or more, no rating tier above bad can be reached.
                        if (rate >= 50) {
                            binding.pkgLossRateText.setTextColor(Color.RED);
                        }

                        // The delay test starts only once the loss result is in, so lossRate is
                        // set by the time the rating reads it.
                        testDelay();
                    }
                }));
    }

    private void testSpeed() {

        addDisposable(io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter<Long> emitter) {
                try {
                    // Only reading happens on this connection; each successful read adds to the
                    // byte count and emits the running total.
                    socket = new Socket(serverIp, 9092);
                    BufferedInputStream iis = new BufferedInputStream(socket.getInputStream());

                    byte[] pkg = new byte[64 * 1024];

                    connectStartTime = System.currentTimeMillis();
                    lastSpeedTime = connectStartTime;

                    int len;
                    while ((len = iis.read(pkg)) > 0) {
                        // Ten seconds after connecting, 0 is emitted, which tells the subscriber
                        // the speed stage is over.
                        if (System.currentTimeMillis() - connectStartTime >= 10_000) {
                            emitter.onNext(0L);
                            break;
                        }

                        try {
                            // Sends one urgent byte after each read; if that write fails, the
                            // connection is taken as lost and the stage ends with 0.
                            socket.sendUrgentData(0xFF);
                        } catch (Exception e) {
                            emitter.onNext(0L);
                            break;
                        }

                        long total;
                        synchronized (NetworkTestingActivity.this) {
                            bytesCount += len;
                            total = bytesCount;
                        }

                        // The subscriber uses a positive value only as a signal and reads
                        // bytesCount itself.
                        emitter.onNext(total);
                    }
                    // When the server closes the stream, read returns -1 and 0 is emitted so the
                    // stage still finishes; after a break, len is positive and the 0 was already
                    // sent.
                    if (len <= 0) {
                        emitter.onNext(0L);
                    }
                } catch (Exception e) {
                    // -1 makes the subscriber show the error text, and no further stage is
                    // started.
                    emitter.onNext(-1L);
                    e.printStackTrace();
                } finally {
                    try {
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long speed) {
                        if (speed == -1) {
                            showNetworkError();
                        } else if (speed == 0) {
                            //测到10秒了，结束测速
                            showSpeed(averageSpeed);

                            // The final speed shown just before this is the running average, not
                            // the last sample; the packet-loss stage follows.
                            testPacketLoss();
                        } else {
                            //显示速度
                            long now = System.currentTimeMillis();
                            // Once a second or more has passed, bytesCount scaled to one second is
                            // taken as that sample's speed and then reset. The average moves halfway toward each
                            // new sample: 4 MB then 2 MB gives 3 MB.
                            long delta = now - lastSpeedTime;
                            if (delta >= 1_000) {
                                long sample;
                                synchronized (NetworkTestingActivity.this) {
                                    // For example, 3,145,728 bytes over 1,500 ms gives 2,097,152
                                    // B/s; dividing by the real delta keeps late samples from
                                    // overstating the speed.
                                    sample = bytesCount * 1000 / delta;
                                    bytesCount = 0;
                                }
                                showSpeed(sample);
                                averageSpeed = averageSpeed == 0 ? sample : (sample + averageSpeed) / 2;
                                lastSpeedTime = System.currentTimeMillis();
                            }
                        }
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NetworkTestingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TitleBarHelper.setTitleBar(this, getString(R.string.networkTesting));

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);

        // Starts the whole test as soon as the screen is created.
        onReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes whichever TCP socket is current, so a read blocked on it fails and that worker
        // ends.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
